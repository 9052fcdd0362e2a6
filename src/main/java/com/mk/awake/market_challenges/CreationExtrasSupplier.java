/*
 * Produces the CreationExtras for a lazily created ViewModel. A given producer wins; otherwise the
 * host activity's defaults are used, which matches the activity-scoped store and factory
 * suppliers.
 */
package com.mk.awake.market_challenges;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Fragment fragment;
    public CreationExtrasSupplier(Function0 extrasProducer, Fragment fragment) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.fragment = fragment;
    }

    @Override
    public final CreationExtras invoke() {
        Function0 producer = this.extrasProducer;
        CreationExtras creationExtras;
        // Falls back to the activity extras both when no producer was passed, as the fragment
        // does, and when the producer returns null.
        if (producer != null && (creationExtras = (CreationExtras)producer.invoke()) != null) {
            return creationExtras;
        } else {
            CreationExtras result = fragment.requireActivity().getDefaultViewModelCreationExtras();
            return result;
        }
    }
}
