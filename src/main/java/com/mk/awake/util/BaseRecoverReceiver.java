/*
 * Base broadcast receiver that has Hilt inject dependencies into the RecoverReceiver instance when
 * a broadcast arrives. onReceive calls inject on every broadcast, but double-checked locking makes
 * the component lookup run at most once per receiver instance.
 */
package com.mk.awake.util;

import dagger.hilt.internal.UnsafeCasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class BaseRecoverReceiver extends BroadcastReceiver {
    /**
     * volatile so that the unlocked first check sees the true written inside the lock by another
     * thread.
     */
    private volatile boolean injected = false;
    private final Object lock = new Object();
    private final boolean delayed;

    public BaseRecoverReceiver() {
        delayed = false;
    }

    protected void inject(Context context) {
        if (!this.injected) {
            synchronized (this.lock) {
                // The second check under the lock stops two racing threads from both injecting.
                if (!this.injected) {
                    ((RecoverReceiverInjector) BroadcastReceiverComponentManager.generatedComponent(context)).inject((RecoverReceiver) UnsafeCasts.unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
    }
}
