/*
 * Zero-argument function that returns the activity's default ViewModel factory when it is called.
 * This defers the lookup until the ViewModel is first needed.
 */
package com.mk.awake.sleep_mode;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SleepModeActivity$ViewModelFactoryProvider extends
        Lambda<ViewModelProvider.Factory> implements kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public SleepModeActivity$ViewModelFactoryProvider(ComponentActivity owner) {
        super(0);
        activity = owner;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
        // Throws, naming the given expression, if the activity returns null, rather than handing
        // null to the ViewModel machinery.
        Intrinsics.checkNotNullExpressionValue(
                factory, "defaultViewModelProviderFactory"
        );
        return factory;
    }
}
