/*
 * Base for services whose fields come from a Hilt service component: the component manager is
 * built lazily on first use, and onCreate injects this service as an AlarmSplashService through
 * ServiceInjector.
 */
package com.mk.awake.alarm_splash.service;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectingService extends LifecycleService implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object lock = new Object();

    InjectingService() {}

    @Override
    public final Object generatedComponent() { return componentManager().generatedComponent(); }

    public final ServiceComponentManager componentManager() {
        // Double-checked on the volatile field so concurrent first calls build one manager.
        if (componentManager == null) {
            synchronized (lock) {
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

    private boolean injected = false;
    protected void inject() {
        // The flag is set before injecting, so a repeat call does nothing.
        if (!injected) {
            injected = true;
            ((ServiceInjector) generatedComponent()).injectService(UnsafeCasts.unsafeCast(this));

        }
    }

    @Override
    public void onCreate() {
        // Runs before super.onCreate so the fields are set when the lifecycle reaches created.
        inject(); // inject the fields from the Hilt component

        super.onCreate();
    }


}
