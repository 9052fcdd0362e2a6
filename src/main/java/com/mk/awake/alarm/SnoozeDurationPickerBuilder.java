package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import java.util.concurrent.TimeUnit;

import durationpicker.a_2;
import durationpicker.b_2;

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
        configure((a_2) obj);
        return Unit.INSTANCE;
    }

    /**
     * Configures the duration sheet before it is shown.
     */
    public final void configure(a_2 durationSheet) {
        Intrinsics.f(durationSheet, "$this$show");
        durationSheet.T3(R.string.snooze_automatic_duration);
        durationSheet.a4(b_2.M_SS);
        // Stored milliseconds become whole seconds for the sheet. Integer division drops the
        // remainder, so 90500 becomes 90.
        durationSheet.Z3(alarm.getAuto().getSnoozeTime() / 1000);
        // TimeUnit turns 2 minutes into 120, keeping this value in seconds like the sheet's other
        // inputs.
        durationSheet.c4(TimeUnit.MINUTES.toSeconds(2L));
        durationSheet.e4(new SnoozeDurationPickedListener(fragment, row));
    }
}
