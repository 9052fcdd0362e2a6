/*
 * Configures the DurationSheet used for the automatic-snooze duration: its title, a
 * minutes-and-seconds format, a starting value taken from the alarm, a two-minute minimum and a
 * listener that saves the pick. The fragment and row are passed on to
 * SnoozeDurationPickedListener.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import java.util.concurrent.TimeUnit;

import durationpicker.DurationSheet;
import durationpicker.TimeFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

final class SnoozeDurationPickerBuilder extends Lambda implements Function1 {
    final Alarm alarm;
    final AlarmFragment fragment;
    final ValueRowBinding row;

    SnoozeDurationPickerBuilder(Alarm alarm, AlarmFragment fragment, ValueRowBinding row) {
        super(1);
        this.alarm = alarm;
        this.fragment = fragment;
        this.row = row;
    }

    @Override
    public Object invoke(Object obj) {
        configure((DurationSheet) obj);
        return Unit.INSTANCE;
    }

    public final void configure(DurationSheet durationSheet) {
        Intrinsics.checkNotNullParameter(durationSheet, "$this$show");
        durationSheet.title(R.string.snooze_automatic_duration);
        durationSheet.setFormat(TimeFormat.M_SS);
        // The stored value is in milliseconds and the sheet works in seconds, so 300000 ms opens
        // the sheet at 300. Integer division drops any leftover milliseconds.
        durationSheet.setInitialDuration(alarm.getAuto().getSnoozeAutoTime() / 1000);
        // Two minutes converts to 120 seconds, matching the sheet's unit.
        durationSheet.setMinDuration(TimeUnit.MINUTES.toSeconds(2L));
        durationSheet.setDurationListener(new SnoozeDurationPickedListener(fragment, row));
    }
}
