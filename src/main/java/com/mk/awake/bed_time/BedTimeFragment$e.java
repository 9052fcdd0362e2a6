/*
 * Configures the DurationSheet that picks a bed time reminder offset. It sets an hours-and-minutes
 * format, a six-hour cap, the reminder title, the current offset as the start value, and a
 * listener ($e$a) that saves the pick. The sheet works in seconds, while the stored reminder is in
 * milliseconds.
 */
package com.mk.awake.bed_time;

import com.mk.awake.R;

import durationpicker.DurationSheet;
import durationpicker.TimeFormat;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$e extends Lambda implements Function1 {
    final Long $reminderTime;
    final BedTimeFragment this$0;

    BedTimeFragment$e(final Long l, final BedTimeFragment fragment) {
        super(1);
        this.$reminderTime = l;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        configureReminderPicker((DurationSheet) o);
        return Unit.INSTANCE;
    }

    /**
     * Configures the duration picker UI and callbacks used to pick reminder offsets.
     */
    public final void configureReminderPicker(final DurationSheet durationSheet) {
        Intrinsics.checkNotNullParameter(durationSheet, "$this$show");
        durationSheet.setFormat(TimeFormat.HH_MM);
        // Six hours is 21,600 seconds, the largest offset the sheet offers.
        durationSheet.setMaxDuration(TimeUnit.HOURS.toSeconds(6L));
        durationSheet.title(R.string.bed_time_reminder_time);
        final Long $reminderTime = this.$reminderTime;
        // With no reminder set (null), the sheet keeps its own start value. Otherwise milliseconds
        // become seconds, so 1,800,000 becomes 1800 and any sub-second remainder is dropped.
        if ($reminderTime != null) {
            durationSheet.setInitialDuration($reminderTime / 1000);
        }
        durationSheet.setDurationListener(new BedTimeFragment$e$a(this.this$0));
    }
}
