/*
 * Provides GalneViaActivity's Hilt setup on top of PortraitActivity. The constructor registers a
 * listener that injects the activity once its context is available. Injection goes through
 * GalneViaActivityComponent, using an ActivityComponentManager built lazily under a lock. The
 * injected flag turns any later listener call into a no-op. The default view-model factory is
 * handed to DefaultViewModelFactories as the delegate.
 */
package com.mk.awake.clock_picker;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.di.PortraitActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseGalneViaActivity extends PortraitActivity implements GeneratedComponentManager<Object> {
  /**
   * Volatile so the unlocked read in getComponentManager never sees a half-built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseGalneViaActivity() {
    // Registering here, before the activity has a context, means the listener is in place when the
    // context first becomes available.
    initInjection();
  }

  // Injects dependencies as soon as the activity's context becomes available.
  private void initInjection() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  public final ActivityComponentManager getComponentManager() {
    if (componentManager == null) {
      // The lock plus the second null check keep two racing threads from creating two managers.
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
    // A second onContextAvailable call finds the flag set and skips injection.
    if (!injected) {
        injected = true;
        ((GalneViaActivityComponent) generatedComponent()).inject((GalneViaActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
