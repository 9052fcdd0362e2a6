/*
 * Zero-argument function that fetches the activity's ViewModelStore when invoked. This lets a lazy
 * ViewModel put off the lookup until its first access.
 */
package com.mk.awake.sleep_mode;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SleepModeActivity$ViewModelStoreProvider extends
        Lambda<ViewModelStore> implements kotlin.jvm.functions.Function0<ViewModelStore> {
    final ComponentActivity activity;

    public SleepModeActivity$ViewModelStoreProvider(ComponentActivity owner) {
        super(0);
        activity = owner;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore store = activity.getViewModelStore();
        // A null store fails here with the named expression instead of failing later.
        Intrinsics.checkNotNullExpressionValue(
                store, "viewModelStore"
        );
        return store;
    }
}
