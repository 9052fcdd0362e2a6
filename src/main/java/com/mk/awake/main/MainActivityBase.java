/*
 * Base activity that hooks dependency injection into the activity lifecycle. The constructor
 * registers a listener, so that once a Context exists, injectActivity fetches the activity
 * component from a lazily built ActivityComponentManager and injects the MainActivity subclass.
 * generatedComponent and getComponentManager share that one manager, which is created under a lock
 * so it is built once. getDefaultViewModelProviderFactory wraps the superclass factory with Hilt's
 * activity view model factory.
 */
package com.mk.awake.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

import app.di.PortraitActivity;

public abstract class MainActivityBase extends PortraitActivity implements GeneratedComponentManager {

  MainActivityBase() {
    super();
    // Registering in the constructor means injection fires at the first moment the activity has a
    // Context, before code that depends on injected fields runs.
    setupInjection();
  }

  private void setupInjection() {
    addOnContextAvailableListener(
      new OnContextAvailableListener() {
        @Override
        public void onContextAvailable(@NonNull Context context) {
          injectActivity();
        }
      });
  }

  private volatile ActivityComponentManager componentManager;

  private final Object componentLock = new Object();

  @NonNull
  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
  public final ActivityComponentManager getComponentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside the lock stops two threads from each building a manager.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @NonNull
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private boolean injected = false;

  /**
   * The injected flag turns repeated calls into no-ops, so injection runs once per instance. The
   * cast to MainActivity means only MainActivity may extend this class; any other subclass would
   * throw ClassCastException here.
   */
  protected void injectActivity() {
    if (!injected) {
      injected = true;
      MainActivityComponent componentManager_ = ((MainActivityComponent) generatedComponent());
      MainActivity activity = (MainActivity) UnsafeCasts.unsafeCast(this);
      componentManager_.injectMainActivity(activity);
    }
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
