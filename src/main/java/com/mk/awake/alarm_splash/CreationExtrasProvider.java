/*
 * Supplies CreationExtras for view model creation. It uses the producer's result when a producer
 * exists and returns non-null, and otherwise falls back to the activity's default creation extras.
 * AlarmSplashActivity passes a null producer, so there it yields the activity defaults.
 */
package com.mk.awake.alarm_splash;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0<CreationExtras> extrasProducer;
    final ComponentActivity activity;

    public CreationExtrasProvider(Function0<CreationExtras> function0, ComponentActivity componentActivity) {
        super(0);
        this.extrasProducer = function0;
        this.activity = componentActivity;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras invoke;
        Function0<CreationExtras> function0 = this.extrasProducer;
        // The assignment inside the condition runs the producer at most once per call, and a null
        // result is handled the same as having no producer.
        if (function0 == null || (invoke = function0.invoke()) == null) {
            CreationExtras defaultViewModelCreationExtras = this.activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "this.defaultViewModelCreationExtras");
            return defaultViewModelCreationExtras;
        }
        return invoke;
    }
}
