/*
 * Base for broadcast receivers whose fields come from Hilt: the first onReceive casts the
 * component to ReceiverInjector and injects this receiver as an AlarmSplashReceiver, and later
 * calls skip it.
 */
package com.mk.awake.alarm_splash.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingReceiver extends BroadcastReceiver {
    private final boolean mIsInjecting = false;

    private volatile boolean injected = false;
    private final Object lock = new Object();

    protected void inject(Context context) {
        // Double-checked on the volatile flag so only one thread injects when broadcasts overlap.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ((ReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectReceiver(UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
