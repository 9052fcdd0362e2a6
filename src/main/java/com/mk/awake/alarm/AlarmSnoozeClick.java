/*
 * Opens a fresh duration picker sheet on the fragment's activity when the snooze row's value is
 * clicked. AlarmSnoozePicker configures the sheet from the alarm's current snooze time. It also
 * gets the row binding, so the chosen duration can be written into that same row.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mk.awake.data.models.Alarm;

import durationpicker.DurationSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

final class AlarmSnoozeClick extends Lambda implements Function1 {

	final AlarmFragment fragment;
	final Alarm alarm;
	final ValueRowBinding row;

	AlarmSnoozeClick(AlarmFragment fragment, Alarm alarm, ValueRowBinding row) {
		super(1);
		this.fragment = fragment;
		this.alarm = alarm;
		this.row = row;
	}

	@Override
	public Object invoke(Object o) {
		onSnoozeClick((TextView) o);
		return Unit.INSTANCE;
	}

	public final void onSnoozeClick(TextView it) {
		Intrinsics.checkNotNullParameter(it, "it");
		final DurationSheet picker = new DurationSheet();
		// requireActivity throws if the fragment is detached, so this click must arrive while the
		// fragment is attached.
		FragmentActivity requireActivity = fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
		picker.show(requireActivity, null, new AlarmSnoozePicker(alarm, fragment, row));
	}
}
