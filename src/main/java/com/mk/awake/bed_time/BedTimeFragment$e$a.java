/*
 * Receives the duration picked in the reminder sheet, in seconds, and stores it on the ViewModel
 * as a reminder offset in milliseconds.
 */
package com.mk.awake.bed_time;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$e$a extends Lambda implements Function1 {
    final BedTimeFragment this$0;

    BedTimeFragment$e$a(final BedTimeFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        onReminderPicked(((Number) o).longValue());
        return Unit.INSTANCE;
    }

    /**
     * Persists the newly picked reminder offset supplied by the DurationSheet.
     */
    public final void onReminderPicked(long seconds) {
        // The conversion is done in long arithmetic, so 1 h 30 min arrives as 5400 and is saved as
        // 5,400,000.
        BedTimeFragment.getViewModelOf(this.this$0).updateReminderTime(Long.valueOf(seconds * 1000L));
    }
}
