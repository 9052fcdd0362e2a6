/*
 * Configures the IxlaNor dialog opened from the bed time clock. It sets the start time in epoch
 * milliseconds, the 12- or 24-hour mode, and a listener ($n$a) that updates the clock label, the
 * BedTime object and the ViewModel. All of these values are captured when the clock is tapped.
 */
package com.mk.awake.bed_time;

import app.ixlanor.IxlaNor;

import com.mk.awake.data.models.BedTime;

import app.binding.BedTimeBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$n extends Lambda implements Function1 {
    final long $millis;
    final boolean $is24Hour;
    final BedTimeBinding $this_with;
    final BedTime $bedTime;
    final BedTimeFragment this$0;

    BedTimeFragment$n(final long millis, final boolean b, final BedTimeBinding bedTimeBinding, final BedTime bedTime, final BedTimeFragment fragment) {
        super(1);
        this.$millis = millis;
        this.$is24Hour = b;
        this.$this_with = bedTimeBinding;
        this.$bedTime = bedTime;
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        configureTimePicker((IxlaNor) o);
        return Unit.INSTANCE;
    }

    /**
     * Configures the time picker with the current time, the clock format and the change listener.
     */
    public final void configureTimePicker(final IxlaNor ixlaNor) {
        Intrinsics.checkNotNullParameter(ixlaNor, "$this$show");
        // onBedTimeClick computes $millis as today's date at the stored hour and minute in the
        // system time zone.
        ixlaNor.setTime($millis);
        ixlaNor.setUse24Hour($is24Hour);
        // The same 24-hour flag goes to the listener, so the rewritten label uses the format the
        // dialog was opened with.
        ixlaNor.setListener(new BedTimeFragment$n$a($this_with, $is24Hour, $bedTime, this.this$0));
    }
}
