/*
 * Configures the DurationSheet for the sound's increase-or-decrease time. It sets the title, an
 * hours-and-minutes format, a two-hour cap, the stored time as the start value, and $l$a$a$a as
 * the listener. The row binding and the profile are passed on so that the listener can rewrite the
 * displayed value.
 */
package com.mk.awake.bed_time;

import com.mk.awake.R;
import com.mk.awake.data.models.SleepProfile;

import java.util.concurrent.TimeUnit;

import durationpicker.DurationSheet;
import durationpicker.TimeFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

final class BedTimeFragment$l$a$a extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;
    final ValueRowBinding $row;

    BedTimeFragment$l$a$a(final SleepProfile profile, final BedTimeFragment fragment, final ValueRowBinding valueRowBinding) {
        super(1);
        this.$profile = profile;
        this.this$0 = fragment;
        this.$row = valueRowBinding;
    }

    @Override
    public Object invoke(final Object o) {
        configureDurationPicker((DurationSheet) o);
        return Unit.INSTANCE;
    }

    /**
     * Configures the duration picker to express increase/decrease durations up to two hours.
     */
    public final void configureDurationPicker(final DurationSheet durationSheet) {
        Intrinsics.checkNotNullParameter(durationSheet, "$this$show");
        durationSheet.title(R.string.play_sound_time_duration);
        durationSheet.setFormat(TimeFormat.HH_MM);
        // Two hours is 7200 seconds, the longest duration the sheet offers.
        durationSheet.setMaxDuration(TimeUnit.HOURS.toSeconds(2L));
        // The stored time is in milliseconds and the sheet in seconds, so it is divided by 1000;
        // for example, 600,000 becomes 600. Unlike the reminder sheet, there is no null check
        // before this division.
        durationSheet.setInitialDuration($profile.getSound().getIncrOrDecrTime() / 1000);
        durationSheet.setDurationListener(new BedTimeFragment$l$a$a$a(this.this$0, this.$row, this.$profile));
    }
}
