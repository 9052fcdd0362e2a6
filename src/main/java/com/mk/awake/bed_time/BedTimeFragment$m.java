/*
 * A bound reference to the fragment's updateCountDown, which bindHomeView uses as the callback for
 * countdown text updates.
 */
package com.mk.awake.bed_time;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class BedTimeFragment$m extends FunctionReferenceImpl implements Function1 {
    BedTimeFragment$m(final Object bedTimeFragment) {
        // The name and signature strings identify the referenced method for Kotlin reflection and
        // equality, and the receiver is the fragment passed in.
        super(1, bedTimeFragment, BedTimeFragment.class, "updateCountDown", "updateCountDown(Ljava/lang/String;)V", 0);
    }

    @Override
    public Object invoke(final Object o) {
        forwardCountDown((String) o);
        return Unit.INSTANCE;
    }

    /**
     * Forwards the countdown update to the fragment's existing UI update routine.
     */
    public final void forwardCountDown(String countDown) {
        // The receiver is cast back to the fragment. A null string is passed through unchanged,
        // and updateCountDown then hides the countdown.
        BedTimeFragment.onUpdateCountDown((BedTimeFragment) super.receiver, countDown);
    }
}
