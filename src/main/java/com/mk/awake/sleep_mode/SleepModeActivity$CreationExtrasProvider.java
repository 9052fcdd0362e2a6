/*
 * Supplies CreationExtras to a lazily created ViewModel. A caller-given producer wins when it
 * exists and yields non-null extras; otherwise the activity's default extras are used.
 */
package com.mk.awake.sleep_mode;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SleepModeActivity$CreationExtrasProvider extends
        Lambda<androidx.lifecycle.viewmodel.CreationExtras> implements kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> {
    final kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> creationExtrasProducer;
    final ComponentActivity activity;

    public SleepModeActivity$CreationExtrasProvider(
            kotlin.jvm.functions.Function0<androidx.lifecycle.viewmodel.CreationExtras> produce,
            ComponentActivity owner
    ) {
        super(0);
        creationExtrasProducer = produce;
        activity = owner;
    }

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras;
        // The assignment inside the condition lets one producer call serve both the null test and
        // the return value. SleepModeActivity passes a null producer, so for that caller this
        // always falls through to the defaults.
        if (creationExtrasProducer != null &&
                (extras = creationExtrasProducer.invoke()) != null) {
            return extras;
        } else {
            extras = activity.getDefaultViewModelCreationExtras();
            Intrinsics.checkNotNullExpressionValue(
                    extras,
                    "this.defaultViewModelCreationExtras"
            );
            return extras;
        }
    }
}
