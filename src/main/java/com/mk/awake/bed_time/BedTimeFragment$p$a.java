/*
 * Handles a tap on the reminder value by opening the reminder action sheet with the profile's
 * current reminder offset.
 */
package com.mk.awake.bed_time;

import android.widget.TextView;

import com.mk.awake.data.models.SleepProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$p$a extends Lambda implements Function1 {
    final SleepProfile $profile;
    final BedTimeFragment this$0;

    BedTimeFragment$p$a(final BedTimeFragment fragment, final SleepProfile sleepProfile) {
        super(1);
        this.this$0 = fragment;
        this.$profile = sleepProfile;
    }

    @Override
    public Object invoke(final Object o) {
        onReminderClick((TextView) o);
        return Unit.INSTANCE;
    }

    /**
     * Shows the reminder configuration sheet for the current profile.
     */
    public final void onReminderClick(final TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "it");
        // The offset is read at tap time from the profile captured when the row was built. When it
        // is null, the action sheet passes it on and the duration picker opens without a start
        // value.
        BedTimeFragment.onShowReminderDialog(this.this$0, $profile.getReminderTime());
    }
}
