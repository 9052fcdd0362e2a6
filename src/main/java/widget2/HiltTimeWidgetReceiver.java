/*
 * Widget receiver base that injects its dependencies from the Hilt component before passing each
 * broadcast to WidgetProviderBase. A volatile flag and a private lock give double-checked
 * initialization, so several early broadcasts still inject only once.
 */
package widget2;

import android.content.Context;
import android.content.Intent;

import com.mk.awake.widgets.time.TimeWidgetProvider;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

import widget.WidgetProviderBase;

public abstract class HiltTimeWidgetReceiver extends WidgetProviderBase {
    private volatile boolean injected = false;
    private final Object lock = new Object();
    @Override
    public void onReceive(Context context, Intent intent) {
        // Runs before super.onReceive so injected fields are set before any base handling.
        inject(context);
        super.onReceive(context, intent);
    }

    // Injects the widget's dependencies once, on the first broadcast it receives.
    protected void inject(Context contexts) {
        if (!injected) {
            synchronized (lock) {
                // Checked again under the lock because another thread may have injected while this
                // one waited.
                if (!injected) {
                    ((TimeWidgetInjector) BroadcastReceiverComponentManager.generatedComponent(contexts)).injectWidget(
                            ((TimeWidgetProvider) UnsafeCasts.unsafeCast(this)));
                    // Set only after injectWidget returns, so if injection throws the flag stays
                    // false and the next broadcast tries again.
                    injected = true;
                }
            }
        }
    }
}
