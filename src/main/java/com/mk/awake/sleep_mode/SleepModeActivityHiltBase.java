/*
 * Base activity that connects SleepModeActivity to Hilt. The constructor registers a listener, so
 * injection runs once when ComponentActivity signals during onCreate that a context is available.
 * Fields are therefore set by the time super.onCreate returns to the subclass. The component
 * manager is created lazily and backs generatedComponent, and the default ViewModel factory is
 * wrapped so Hilt ViewModels can be built.
 */
package com.mk.awake.sleep_mode;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import androidx.lifecycle.ViewModelProvider;

import app.di.PortraitActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base class for {@link SleepModeActivity}.
 */
public abstract class SleepModeActivityHiltBase extends PortraitActivity implements GeneratedComponentManager {
    /**
     * Volatile for the double-checked lock below. At most one manager is built per activity.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Guards against a second injection if the listener fires again.
     */
    private boolean injected = false;

    SleepModeActivityHiltBase() {
        registerInjector();
    }

    // Injects as soon as a context becomes available to the activity.
    private void registerInjector() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SleepModeActivityInjector) generatedComponent())
                    .inject((SleepModeActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the ViewModels it knows and hands all others to the default
        // factory passed in.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
