/*
 * Hilt base for PayActivity that injects its members once the activity has a context. The
 * constructor registers a context-available listener that calls injectActivity, which asks the
 * lazily built ActivityComponentManager for the generated component, treats it as a
 * PayComponentEntryPoint and injects this activity. ViewModels requested without an explicit
 * factory go through Hilt's activity factory, which wraps the superclass default.
 */
package com.mk.base.pay;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BasePayActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Built on the first getComponentManager call; volatile plus the lock give double-checked
     * creation, so concurrent callers share one manager.
     */
    private volatile ActivityComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Guards injectActivity so repeated context callbacks inject only once.
     */
    private boolean injected = false;

    BasePayActivity() {
        this.registerContextListener();
    }

    private void registerContextListener() {
        this.addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BasePayActivity.this.injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        if (this.componentManagerHolder == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = this.createComponentManager();
                }
            }
        }
        return this.componentManagerHolder;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting, and inject expects a PayActivity, so the cast
            // assumes the runtime instance is one.
            this.injected = true;
            ((PayComponentEntryPoint) this.generatedComponent()).inject((PayActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
