/*
 * Wires dependency injection into the timers service. The first call to componentManager builds a
 * ServiceComponentManager for this service and keeps it, and generatedComponent asks that manager
 * for the component. In onCreate, inject casts the component to TimersSplashServiceInjector and
 * has it fill this instance's fields before the LifecycleService start-up code runs.
 */
package com.mk.awake.timers_splash;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the timers service. Injection is tied to onCreate and happens once per instance.
 */
public abstract class TimersSplashServiceBase extends LifecycleService implements GeneratedComponentManager<Object> {

    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    TimersSplashServiceBase() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // manager, and the second check under componentLock stops two threads from each creating
        // one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    @Override
    public void onCreate() {
        // Fields are injected before the lifecycle start runs anything that reads them.
        inject();
        super.onCreate();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        // The flag is set before the inject call, so any later call to inject on the same instance
        // does nothing.
        if (!injected) {
            injected = true;
            ((TimersSplashServiceInjector) generatedComponent()).inject((TimersSplashService) UnsafeCasts.unsafeCast(this));
        }
    }
}
