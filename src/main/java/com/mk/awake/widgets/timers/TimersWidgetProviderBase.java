/*
 * Adds one-time Hilt member injection to TimersWidgetProvider by calling inject before each
 * broadcast reaches the WidgetProviderBase handling. Double-checked locking on a volatile flag
 * makes concurrent first broadcasts inject only once.
 */
package com.mk.awake.widgets.timers;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import widget.WidgetProviderBase;

public abstract class TimersWidgetProviderBase extends WidgetProviderBase {
    /**
     * Volatile, so the unlocked first check sees a true written by another thread.
     */
    private volatile boolean injected;
    private final Object componentManagerLock;

    public TimersWidgetProviderBase() {
        this.componentManagerLock = new Object();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Injection comes before super.onReceive, so the fields are set before any update or
        // action handling.
        this.inject(context);
        super.onReceive(context, intent);
    }

    // Injects the provider's dependencies once, on the first broadcast received.
    protected void inject(Context context) {
        if (!this.injected) {
            synchronized (componentManagerLock) {
                if (!this.injected) {
                    ((TimersWidgetProviderInjector) BroadcastReceiverComponentManager.generatedComponent(context))
                            .injectProvider((TimersWidgetProvider) UnsafeCasts.unsafeCast(this));
                    // Set only after injectProvider returns, so a failed injection is tried again
                    // on the next broadcast.
                    this.injected = true;
                }
            }
        }

    }
}
