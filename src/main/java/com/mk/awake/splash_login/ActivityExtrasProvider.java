/*
 * Supplies the CreationExtras for the activity's ViewModelLazy: a non-null result from the
 * optional provider wins, and otherwise the activity's default creation extras are used.
 */
package com.mk.awake.splash_login;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final ComponentActivity activity;
    final Function0 provider;

    public ActivityExtrasProvider(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.provider = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 function0 = this.provider;
        // A null provider and a provider that returns null both fall through to the defaults;
        // SplashLoginActivity passes null, so it always gets the defaults.
        if (function0 != null && (extras = (CreationExtras) function0.invoke()) != null) {
            return extras;
        }
        extras = this.activity.getDefaultViewModelCreationExtras();
        Intrinsics.checkNotNullExpressionValue(extras, "this.defaultViewModelCreationExtras");
        return extras;
    }
}
