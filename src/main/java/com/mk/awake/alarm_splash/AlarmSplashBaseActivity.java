/*
 * Supplies AlarmSplashActivity's Hilt wiring: it builds the component manager on demand and
 * injects the activity once through AlarmSplashInjector. Injection is tied to the
 * context-available callback registered in the constructor, so fields are filled during onCreate
 * before subclass code that runs after super.onCreate.
 */
package com.mk.awake.alarm_splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.di.PortraitActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AlarmSplashBaseActivity extends PortraitActivity implements GeneratedComponentManagerHolder {

    private volatile ActivityComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;


    AlarmSplashBaseActivity() {
        // Registering in the constructor puts the listener in place before onCreate signals that
        // the context is available.
        registerInjector();
    }

    private void registerInjector() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager componentManager() {
        if (componentManager == null) {
            // Double-checked: the volatile read skips the lock once the manager is set, and the
            // recheck stops two threads from creating separate managers.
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
            // Set first so a repeat call never injects twice.
            injected = true;

            ((AlarmSplashInjector) generatedComponent()).inject(UnsafeCasts.<AlarmSplashActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so that view models bound in Hilt resolve first and the rest
        // go through the default.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
