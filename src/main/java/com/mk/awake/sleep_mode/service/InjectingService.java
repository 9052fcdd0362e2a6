/*
 * Lazily creates one Hilt service component manager and uses its component to inject
 * SleepModeService fields in onCreate, before the lifecycle service's own creation runs.
 * generatedComponent goes through componentManager, which builds the manager on first use.
 */
package com.mk.awake.sleep_mode.service;

import dagger.hilt.internal.GeneratedComponentManager;
import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.UnsafeCasts;


public abstract class InjectingService extends LifecycleService implements GeneratedComponentManager {

    private final Object componentLock = new Object();
    /**
     * Volatile for the double-checked creation in componentManager, so a thread that skips the
     * lock still sees a fully assigned manager.
     */
    private volatile ServiceComponentManager componentManager;
    private boolean injected;

    @NonNull
    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @NonNull
    public final ServiceComponentManager
    componentManager() {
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
        // Injection comes before super.onCreate so injected fields are set before LifecycleService
        // dispatches its create event.
        injectIfNecessary();
        super.onCreate();
    }

    @NonNull
    protected ServiceComponentManager
    createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // Set before injecting, so any later call skips injection even if this inject call
            // throws.
            injected = true;
            ServiceInjector injector = (ServiceInjector) generatedComponent();
            injector.inject((SleepModeService) UnsafeCasts.unsafeCast(this));
        }
    }
}
