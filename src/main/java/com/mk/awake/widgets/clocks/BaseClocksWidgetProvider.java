/*
 * Gives the clocks widget provider field injection. Each broadcast first passes through inject,
 * which fetches the receiver component on the first call and injects this instance as a
 * ClocksWidgetProvider before WidgetProviderBase handles the intent.
 */
package com.mk.awake.widgets.clocks;

import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import widget.WidgetProviderBase;

public abstract class BaseClocksWidgetProvider extends WidgetProviderBase {
    
    private volatile boolean injected = false;
    
    private final Object lock = new Object();
    
    // Injects dependencies once, on the first received broadcast.
    protected void inject(Context context) {
        if (!injected) {
            synchronized (lock) {
                // Rechecked under the lock so that two concurrent first broadcasts inject only
                // once; the volatile flag lets later calls skip the lock.
                if (!injected) {
                    ClocksProviderInjector entryPoint =
                        (ClocksProviderInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    entryPoint.injectProvider((ClocksWidgetProvider) UnsafeCasts.unsafeCast(this));
                    injected = true;
                }
            }
        }
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        inject(context);
        super.onReceive(context, intent);
    }
}
