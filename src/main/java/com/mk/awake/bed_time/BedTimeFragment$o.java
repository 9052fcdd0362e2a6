/*
 * Fills the header row that starts the home page's settings list with the general title and
 * subtitle. It captures no state, so one shared INSTANCE serves every call.
 */
package com.mk.awake.bed_time;

import com.mk.awake.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SimpleRowBinding;

import de.ViewBindingsKt;

final class BedTimeFragment$o extends Lambda implements Function1 {
    public static final BedTimeFragment$o INSTANCE;

    static {
        // Created once when the class is loaded. bindHomeView hands this same object to
        // addSimpleRow each time it builds the list.
        INSTANCE = new BedTimeFragment$o();
    }

    BedTimeFragment$o() {
        super(1);
    }

    @Override
    public Object invoke(final Object o) {
        configureGeneralHeader((SimpleRowBinding) o);
        return Unit.INSTANCE;
    }

    /**
     * Configures the general header that precedes the common settings.
     */
    public final void configureGeneralHeader(final SimpleRowBinding simpleRowBinding) {
        Intrinsics.checkNotNullParameter(simpleRowBinding, "$this$addHeaderView");
        ViewBindingsKt.bindTitle$default(simpleRowBinding, R.string.bed_time_general, null, 2, null);
        ViewBindingsKt.bindSubtitle$default(simpleRowBinding, R.string.bed_time_general_content, null, 2, null);
    }
}
