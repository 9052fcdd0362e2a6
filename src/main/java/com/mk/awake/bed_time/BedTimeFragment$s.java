/*
 * Supplies CreationExtras for the ViewModel lazy. The producer's result is used when a producer is
 * given and returns non-null; otherwise the activity's default extras are used.
 */
package com.mk.awake.bed_time;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BedTimeFragment$s extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 $extrasProducer;
    final Fragment this$0;

    public BedTimeFragment$s(final Function0 function0, final Fragment fragment) {
        super(0);
        this.$extrasProducer = function0;
        this.this$0 = fragment;
    }

    /**
     * Supplies ViewModel creation extras, defaulting to the activity defaults when no custom extras are provided.
     */
    @Override
    public final CreationExtras invoke() {
        final Function0 $extrasProducer = this.$extrasProducer;
        CreationExtras extras;
        // A missing producer and a producer that returns null both lead to the fallback.
        // BedTimeFragment builds this with a null producer, so there the activity defaults are
        // returned.
        if ($extrasProducer == null || (extras = (CreationExtras) $extrasProducer.invoke()) == null) {
            extras = this.this$0.requireActivity().getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
        }
        return extras;
    }
}
