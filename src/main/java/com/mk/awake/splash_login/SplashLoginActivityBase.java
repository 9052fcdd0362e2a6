/*
 * Injects dependencies into SplashLoginActivity. A listener registered in the constructor calls
 * injectIfNeeded once a context exists; that call builds the ActivityComponentManager on first
 * use, casts its generated component to SplashLoginActivityInjector and calls inject with this
 * instance. The default view model factory is the superclass factory wrapped by
 * DefaultViewModelFactories.getActivityFactory, which ActivityFactoryProvider then hands to
 * SplashLoginActivity's ViewModelLazy.
 */
package com.mk.awake.splash_login;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.di.PortraitActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class SplashLoginActivityBase extends PortraitActivity implements GeneratedComponentManager {
    private final Object componentLock = new Object();
    /**
     * volatile makes a manager built under the lock visible to threads that take the unlocked fast
     * path.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Keeps inject to at most one call per instance, whether it is triggered by the listener or by
     * a subclass calling injectIfNeeded.
     */
    private boolean injected = false;

    /**
     * Package-private, and the activity has no context during construction, so injection is only
     * scheduled here.
     */
    SplashLoginActivityBase() {
        initInjection();
    }

    // Injects the activity once a context becomes available.
    private void initInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                SplashLoginActivityBase.this.injectIfNeeded();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // The inner second check stops two threads that both saw null from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook, invoked at most once per instance while componentLock is held.
     */
    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectIfNeeded() {
        // Both casts require this to be a SplashLoginActivity and the component to implement
        // SplashLoginActivityInjector, or they throw ClassCastException.
        if (!this.injected) {
            // Setting the flag before injecting makes a re-entrant call during injection return
            // without doing anything.
            this.injected = true;
            ((SplashLoginActivityInjector) generatedComponent()).inject((SplashLoginActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
