/*
 * Binds the snooze duration row with a title, the alarm's snooze time formatted as minutes and
 * seconds, and the duration icon. It adds a value click listener that opens the snooze picker. The
 * row binding is passed to AlarmSnoozeClick, so that AlarmSnoozeDurationSelected can later rewrite
 * this row's value.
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

final class AlarmSnoozeRow extends Lambda implements Function1 {

	final Alarm alarm;
	final AlarmFragment fragment;

	AlarmSnoozeRow(Alarm alarm, AlarmFragment fragment) {
		super(1);
		this.alarm = alarm;
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o) {
		configureSnoozeRow((ValueRowBinding) o);
		return Unit.INSTANCE;
	}

	public final void configureSnoozeRow(ValueRowBinding $this$addValueView) {
		Intrinsics.checkNotNullParameter($this$addValueView, "$this$addValueView");
		ViewBindingsKt.bindTitle$default($this$addValueView, R.string.snooze_duration, null, 2,
				null);
		// getSnoozeTime holds milliseconds, the same unit AlarmSnoozeDurationSelected saves and
		// displays after a pick.
		ViewBindingsKt.bindValue$default($this$addValueView, null, null,
				DateTimeUtils.formatMinutesSeconds(alarm.getAuto().getSnoozeTime()), null,
				null, 27, null);
		ViewBindingsKt.bindIcon$default($this$addValueView, R.drawable.ic_duration, null, 2,
				null);
		ViewBindingsKt.setOnValueClickListener($this$addValueView, new AlarmSnoozeClick(fragment, alarm,
				$this$addValueView));
	}
}
