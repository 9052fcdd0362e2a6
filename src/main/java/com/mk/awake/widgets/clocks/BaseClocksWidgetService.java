/*
 * Supplies the clocks widget service with a lazily built service component and injects its fields
 * in onCreate, before the WidgetServiceBase setup runs. generatedComponent always goes through
 * getComponentManager, so a single manager is created per service instance on first use.
 */
package com.mk.awake.widgets.clocks;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import widget.WidgetServiceBase;

public abstract class BaseClocksWidgetService extends WidgetServiceBase implements GeneratedComponentManager<Object> {
    
    private volatile ServiceComponentManager componentManager;
    
    private final Object componentLock = new Object();
    
    private boolean injected = false;
    
    BaseClocksWidgetService() {
    }
    
    public final ServiceComponentManager getComponentManager() {
        // The volatile read lets calls after the first skip the lock, and the recheck inside it
        // stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }
    
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }
    
    // Injects dependencies once, before the service is created.
    protected void inject() {
        if (!injected) {
            // The flag is set before the injector runs, so even an injection that throws is not
            // retried on this instance, and there is no lock around it.
            injected = true;
            ClocksServiceInjector hiltEntryPoint = (ClocksServiceInjector) generatedComponent();
            hiltEntryPoint.injectService((ClocksWidgetService) UnsafeCasts.unsafeCast(this));
        }
    }
    
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }
    
    @Override
    public void onCreate() {
        inject();
        super.onCreate();
    }
}
