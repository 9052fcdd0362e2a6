/*
 * Gives ClocksFragment a Hilt component and injects its fields once the fragment attaches. Both
 * onAttach overloads build a context wrapper around the host context and then call inject().
 * inject() asks the lazily created FragmentComponentManager for the component and passes the
 * fragment to it through ClocksFragmentInjector. getContext() and onGetLayoutInflater() return
 * wrapped contexts, so views and lookups reach the same component.
 * getDefaultViewModelProviderFactory() sends ViewModel creation through Hilt's fragment factory.
 */
package com.mk.awake.clocks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;


// Base class of ClocksFragment that sets up the Hilt component context and performs injection.
public abstract class HiltClocksFragmentBase extends Fragment implements
    GeneratedComponentManager<Object> {
  /**
   * Wrapper around the host context, built on the first attach or the first getContext() call and
   * then reused. It stays null before that.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when componentContext is built. When true, getContext() returns the
   * wrapper even while the host context is null.
   */
  private boolean disableGetContext;

  /**
   * Volatile so that the unlocked null check in getComponentManager() sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes inject() run its component call only once for each instance.
   */
  private boolean injected = false;

  HiltClocksFragmentBase() {
  }

  HiltClocksFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager returned by {@link #getComponentManager}.
   */
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  protected void inject() {
    // The flag is set before the component call. If both onAttach overloads run for one attach,
    // the second inject() does nothing.
    if (!injected) {
      injected = true;
      ((ClocksFragmentInjector) generatedComponent()).inject((ClocksFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = componentContext;
    // On the first attach there is no wrapper yet. Any later attach must come from the same
    // activity, or checkState throws.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  // Returns the wrapped component context instead of the plain host context.
  @Override
  public Context getContext() {
    // If the fragment is detached and the fix is active, this returns null, as a plain fragment
    // would.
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
    LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
