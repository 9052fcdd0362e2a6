/*
 * Supplies the ViewModelProvider.Factory for the fragment's ViewModel lazy, taken from the hosting
 * activity, so creation uses the same factory the activity would use.
 */
package com.mk.awake.bed_time;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BedTimeFragment$t extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final Fragment this$0;

    public BedTimeFragment$t(final Fragment fragment) {
        super(0);
        this.this$0 = fragment;
    }

    /**
     * Provides the activity's default <code>ViewModelProvider.Factory</code>.
     */
    @Override
    public final ViewModelProvider.Factory invoke() {
        // Like the store, this needs an attached fragment, because requireActivity throws
        // otherwise.
        final ViewModelProvider.Factory factory = this.this$0.requireActivity().getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
        return factory;
    }
}
