/*
 * Sets up the automatic-close duration row with a title, a duration icon and the alarm's current
 * close time formatted as minutes and seconds. It adds a value click listener that opens the
 * duration picker. The value is read from the alarm when the row is bound, and the same binding is
 * passed on to AlarmCloseDurationClick.
 */
package com.mk.awake.alarm;

import de.ViewBindingsKt;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import app.theme.DateTimeUtils;

final class AlarmCloseDurationRow extends Lambda implements Function1 {

	final Alarm alarm;
	final AlarmFragment fragment;

	AlarmCloseDurationRow(Alarm alarm, AlarmFragment fragment) {
		super(1);
		this.alarm = alarm;
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o) {
		configureCloseDuration((ValueRowBinding) o);
		return Unit.INSTANCE;
	}

	public final void configureCloseDuration(ValueRowBinding $this$addValueView) {
		Intrinsics.checkNotNullParameter($this$addValueView, "$this$addValueView");
		ViewBindingsKt.bindTitle$default($this$addValueView, R.string.close_automatic_duration, null,
				2, null);
		ViewBindingsKt.bindIcon$default($this$addValueView, R.drawable.ic_duration, null, 2, null);
		// The close time goes through the same minutes-and-seconds helper that the snooze row
		// uses.
		ViewBindingsKt.bindValue$default($this$addValueView, null, null,
				DateTimeUtils.formatMinutesSeconds(alarm.getAuto().getCloseAutoTime()), null,
				null, 27, null);
		ViewBindingsKt.setOnValueClickListener($this$addValueView, new AlarmCloseDurationClick(fragment, alarm,
				$this$addValueView));
	}
}
