/*
 * Provides ClockFragment's Hilt setup. On attach it wraps the host context and injects the
 * ClockFragment through ClockFragmentComponent. The FragmentComponentManager behind
 * generatedComponent is built lazily under a lock. The context wrapper is made on the first attach
 * or getContext call and then kept. getContext, onGetLayoutInflater and the default view-model
 * factory all return objects built by FragmentComponentManager or DefaultViewModelFactories for
 * this fragment in place of the plain framework ones.
 */
package com.mk.awake.clock;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;



public abstract class BaseClockFragment extends Fragment implements GeneratedComponentManager<Object> {
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is first built. When true, getContext keeps
   * returning the wrapper after super.getContext() has gone null.
   */
  private boolean disableGetContext;

  /**
   * Volatile so that a thread passing the unlocked check in getComponentManager sees a fully built
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseClockFragment() {
  }

  BaseClockFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * This runs only while componentContext is null. Later calls keep the first wrapper, which is
   * why onAttach(Activity) checks the activity before calling it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
        componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * Uses double-checked locking. The outer check skips the lock once a manager exists. The inner
   * check, under componentLock, stops two threads that both saw null from each creating a manager.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Subclasses can override this. getComponentManager calls it only while no manager is stored.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // Both onAttach overloads can run on one attach, and the flag keeps injection to a single run.
    if (!injected) {
        injected = true;
        ((ClockFragmentComponent) generatedComponent()).inject((ClockFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper localComponentContext = componentContext;
    // On a repeat attach, the kept wrapper must resolve to this same activity. A different
    // activity fails here, before the old wrapper could be reused with the wrong host.
    Preconditions.checkState(localComponentContext == null || FragmentComponentManager.findActivity(localComponentContext) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context getContext() {
    // super.getContext() is null before attach and after detach. This returns null in that case,
    // unless the flag read at first wrap turned the check off; then the earlier wrapper is
    // returned.
    if (super.getContext() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through the cloned inflater get a context wrapper tied to this fragment
    // instead of the inflater's original context.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The default factory is passed in as the delegate for the factory DefaultViewModelFactories
    // builds for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
