/*
 * Provides Hilt injection for TimersWidgetService. onCreate injects the service through a
 * ServiceComponentManager, which is created lazily, before the base onCreate runs. The component
 * manager is built once under double-checked locking, while injection is guarded by a plain
 * boolean.
 */
package com.mk.awake.widgets.timers;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import widget.WidgetServiceBase;

public abstract class TimersWidgetServiceBase extends WidgetServiceBase implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the unlocked null check sees a fully published manager.
     */
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ServiceComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * An overridable hook; the default binds the manager to this service.
     */
    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    protected void inject() {
        if (!this.injected) {
            // The flag is set before injectService runs, so an injection that throws is not tried
            // again.
            this.injected = true;
            ((TimersWidgetServiceInjector) this.generatedComponent()).injectService((TimersWidgetService) UnsafeCasts.unsafeCast(this));
        }

    }

    @Override
    public void onCreate() {
        // Fields are injected before super.onCreate, so base-class setup can already use them.
        this.inject();
        super.onCreate();
    }

    TimersWidgetServiceBase() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }
}
