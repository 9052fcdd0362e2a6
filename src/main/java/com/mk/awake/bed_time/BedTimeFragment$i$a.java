/*
 * Forwards the sound switch's new checked state to the shared ViewModel.
 */
package com.mk.awake.bed_time;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$i$a extends Lambda implements Function1 {
    final BedTimeFragment this$0;

    BedTimeFragment$i$a(final BedTimeFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        // The Boolean is unboxed here, so a null value would throw a NullPointerException.
        setSoundOn((Boolean) o);
        return Unit.INSTANCE;
    }

    /**
     * Passes the toggled sound flag to the ViewModel.
     */
    public final void setSoundOn(final boolean isChecked) {
        // The profile object is not changed here, unlike in the volume handler.
        BedTimeFragment.getViewModelOf(this.this$0).setSoundOn(isChecked);
    }
}
