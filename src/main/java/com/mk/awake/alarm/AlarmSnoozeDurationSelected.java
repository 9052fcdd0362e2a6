/*
 * Handles a duration picked in the snooze sheet. It saves the duration through the view model and
 * rewrites the snooze row's value text.
 */
package com.mk.awake.alarm;

import de.ViewBindingsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import app.theme.DateTimeUtils;

final class AlarmSnoozeDurationSelected extends Lambda implements Function1 {

	final AlarmFragment fragment;
	final ValueRowBinding row;

	AlarmSnoozeDurationSelected(AlarmFragment fragment, ValueRowBinding row) {
		super(1);
		this.fragment = fragment;
		this.row = row;
	}

	@Override
	public Object invoke(Object o) {
		onSnoozeDurationSelected(((Number) o).longValue());
		return Unit.INSTANCE;
	}

	public final void onSnoozeDurationSelected(long duration) {
		// The sheet reports seconds, while the stored snooze time is in milliseconds. Picking 90
		// seconds stores 90000. The long multiply stays far from overflow within the sheet's
		// 1200-second maximum.
		long durationMilli = duration * 1000;
		AlarmFragment.accessGetViewModel(fragment).setSnoozeTime(durationMilli);
		ViewBindingsKt.bindValue$default(row, null, null,
				DateTimeUtils.formatMinutesSeconds(durationMilli), null, null,
				27, null);
	}
}
