/*
 * Opens a duration picker sheet when the close-duration row's value is clicked. A new sheet is
 * created on every click and shown on the fragment's activity. CloseDurationDialog configures the
 * sheet and receives the alarm, the fragment and the row binding.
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

final class AlarmCloseDurationClick extends Lambda implements Function1 {

	final AlarmFragment fragment;
	final Alarm alarm;
	final ValueRowBinding row;

	AlarmCloseDurationClick(AlarmFragment fragment, Alarm alarm, ValueRowBinding row) {
		super(1);
		this.fragment = fragment;
		this.alarm = alarm;
		this.row = row;
	}

	@Override
	public Object invoke(Object o) {
		onClick((TextView) o);
		return Unit.INSTANCE;
	}

	public final void onClick(TextView it) {
		Intrinsics.checkNotNullParameter(it, "it");
		final DurationSheet picker = new DurationSheet();
		// requireActivity throws if the fragment is not attached, so this click must arrive while
		// the fragment is attached.
		FragmentActivity requireActivity = fragment.requireActivity();
		Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
		picker.show(requireActivity, null, new CloseDurationDialog(alarm, fragment, row));
	}
}
