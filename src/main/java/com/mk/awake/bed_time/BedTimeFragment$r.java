/*
 * Supplies the ViewModelStore for the fragment's ViewModel lazy. It takes the store from the
 * hosting activity, so the ViewModel is shared with the activity and its other fragments.
 */
package com.mk.awake.bed_time;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BedTimeFragment$r extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Fragment this$0;

    public BedTimeFragment$r(final Fragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    /**
     * Provides the activity-scoped ViewModel store.
     */
    @Override
    public final ViewModelStore invoke() {
        // requireActivity throws if the fragment is not attached, so the ViewModel must first be
        // read while the fragment is attached.
        final ViewModelStore store = this.this$0.requireActivity().getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
        return store;
    }
}
