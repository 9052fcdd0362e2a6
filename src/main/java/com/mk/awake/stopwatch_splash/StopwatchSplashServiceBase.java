/*
 * Gives the stopwatch service Hilt member injection, run once from onCreate(), through a component
 * manager created lazily under double-checked locking on componentLock.
 */
package com.mk.awake.stopwatch_splash;

import androidx.lifecycle.LifecycleService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class StopwatchSplashServiceBase extends LifecycleService implements GeneratedComponentManager<Object> {

    /**
     * Volatile so componentManager()'s unlocked null check sees a fully built manager.
     */
    private volatile ServiceComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    StopwatchSplashServiceBase() {
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        // The lock is taken only while the manager is null, so it is created at most once.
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
        // Injecting before super.onCreate() fills the subclass's fields before LifecycleService
        // dispatches its create event to observers.
        inject();
        super.onCreate();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    // Member injection runs only once per instance.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((StopwatchSplashServiceInjector) generatedComponent()).inject((StopwatchSplashService) UnsafeCasts.unsafeCast(this));
        }
    }
}
