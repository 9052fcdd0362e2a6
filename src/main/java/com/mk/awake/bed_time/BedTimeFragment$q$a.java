/*
 * Sends the dod switch's new checked state to the ViewModel.
 */
package com.mk.awake.bed_time;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class BedTimeFragment$q$a extends Lambda implements Function1 {
    final BedTimeFragment this$0;

    BedTimeFragment$q$a(final BedTimeFragment fragment) {
        super(1);
        this.this$0 = fragment;
    }

    @Override
    public Object invoke(final Object o) {
        // Unboxing the Boolean throws if null is ever passed. The profile object itself is not
        // changed here.
        setDodEnabled((Boolean) o);
        return Unit.INSTANCE;
    }

    /**
     * Passes the toggled dod flag to the ViewModel.
     */
    public final void setDodEnabled(final boolean isChecked) {
        BedTimeFragment.getViewModelOf(this.this$0).updateDod(isChecked);
    }
}
