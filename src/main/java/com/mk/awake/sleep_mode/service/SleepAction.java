package com.mk.awake.sleep_mode.service;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SleepAction {

	START(null, 1, null),

	STOP_SOUND(null, 1, null),

	STOP_SLEEP_MODE(null, 1, null),

	;

	@NonNull
	private final Bundle data;

	@Nullable
	public final Bundle
	getData() {
		return data;
	}

	SleepAction(Bundle data) { this.data = data;}

	// Uses an empty bundle when the data argument is flagged as default in mask
	SleepAction(Bundle data, int mask, DefaultConstructorMarker marker) {
		// Bit 1 swaps the passed data, null for every constant, for a new empty Bundle, so each
		// constant holds its own.
		this((mask & 1) != 0 ? new Bundle() : data);
	}
}
