/*
 * Configures the snooze duration sheet in minutes-and-seconds format. It starts from the alarm's
 * stored snooze time and is bounded between 30 seconds and 20 minutes. The chosen value goes to
 * AlarmSnoozeDurationSelected.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import durationpicker.DurationSheet;
import durationpicker.TimeFormat;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

final class AlarmSnoozePicker extends Lambda implements Function1 {

	final Alarm alarm;
	final AlarmFragment fragment;
	final ValueRowBinding row;

	AlarmSnoozePicker(Alarm alarm, AlarmFragment fragment, ValueRowBinding row) {
		super(1);
		this.alarm = alarm;
		this.fragment = fragment;
		this.row = row;
	}

	@Override
	public Object invoke(Object o) {
		configureSnoozePicker((DurationSheet) o);
		return Unit.INSTANCE;
	}

	public final void configureSnoozePicker(DurationSheet $this$show) {
		Intrinsics.checkNotNullParameter($this$show, "$this$show");
		$this$show.title(R.string.snooze_duration);
		$this$show.setFormat(TimeFormat.M_SS);
		// The alarm stores milliseconds and the sheet works in seconds, so 300000 starts the sheet
		// at 300. Integer division drops any sub-second remainder.
		$this$show.setInitialDuration(alarm.getAuto().getSnoozeTime() / 1000);
		$this$show.setMinDuration(TimeUnit.SECONDS.toSeconds(30L));
		// Both bounds are in seconds: the minimum is 30 and the maximum is 20 × 60 = 1200.
		$this$show.setMaxDuration(TimeUnit.MINUTES.toSeconds(20L));
		$this$show.setDurationListener(new AlarmSnoozeDurationSelected(fragment, row));
	}
}
