/*
 * Gives a broadcast receiver one-time field injection from the Hilt receiver component the first
 * time a broadcast arrives. Subclasses must call super.onReceive before they touch any injected
 * field.
 */
package com.mk.awake.sleep_mode.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingReceiver extends BroadcastReceiver {

    private final boolean injectionEnabled;

    /**
     * Volatile so the unlocked first check sees a true written by another thread once injection
     * has finished.
     */
    private volatile boolean injected;

    @NonNull
    private final Object injectionLock;

    public InjectingReceiver() {
        this.injectionEnabled = false;
        this.injected = false;
        this.injectionLock = new Object();
    }

    protected void
    inject(@NonNull Context context) {
        if (!injected) {
            synchronized (injectionLock) {
                // Checked again under the lock so two threads that both pass the first check still
                // inject only once.
                if (!injected) {

                    ReceiverInjector injector = (ReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    injector.inject((SleepModeReceiver) UnsafeCasts.unsafeCast(this));

                    injected = true;
                }
            }
        }
    }

    @Override
    public void
    onReceive(@NonNull Context context, Intent intent) {
        this.inject(context);
    }

}
