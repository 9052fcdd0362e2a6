/*
 * Base fragment that wires in dependency injection. On either onAttach overload it builds a
 * context wrapper around the host context, then asks the lazily created FragmentComponentManager
 * for the fragment component and injects the MainFragment subclass, once per instance. getContext
 * and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views see this
 * fragment's component. getDefaultViewModelProviderFactory wraps the default factory for Hilt view
 * models.
 */
package com.mk.awake.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class MainFragmentBase extends Fragment implements GeneratedComponentManager {

  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private ContextWrapper contextWrapper;

  private boolean hasBaseContext;

  MainFragmentBase() {
  }

  MainFragmentBase(int id) {
    super(id);
  }

  private void ensureContext() {
    if (contextWrapper == null) {
      // The wrapper is built once and reused afterwards. hasBaseContext records whether the
      // context fix flag is disabled, and getContext consults it once the fragment has no host
      // context.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      hasBaseContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @NonNull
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

  @NonNull
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /**
   * The injected flag keeps injection to one run per instance. The cast requires the concrete
   * subclass to be MainFragment, or a ClassCastException is thrown.
   */
  protected void injectFragment() {
    if (!injected) {
      injected = true;
      MainFragmentComponent componentManager_ = ((MainFragmentComponent) generatedComponent());
      Fragment fragment = (MainFragment) UnsafeCasts.unsafeCast(this);
      componentManager_.injectMainFragment((MainFragment) fragment);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached again to a different activity than the one its existing
    // wrapper belongs to, because the wrapper and injected objects stay tied to the first
    // activity.
    Preconditions.checkState(
        contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    injectFragment();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both onAttach overloads may run for one attach, so ensureContext's null check and the
    // injected flag stop the work from being done twice.
    ensureContext();
    injectFragment();
  }

  @Nullable
  @Override
  public Context getContext() {
    // Once detached this returns null, unless the fix flag is disabled; in that case it falls
    // through and keeps returning the wrapper.
    if (super.getContext() == null && !hasBaseContext) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  private boolean injected = false;

  @NonNull
  @Override
  public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a wrapped context, so views it inflates get a context tied to
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @NonNull
  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
