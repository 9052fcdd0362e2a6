/*
 * Base class that a challenge fragment extends so Hilt can inject it. Attaching creates a wrapped
 * context and triggers a one-time injection through the component held by a lazily built
 * FragmentComponentManager. The wrapped context is returned by getContext and used by the cloned
 * layout inflater. The default ViewModel factory comes from Hilt's fragment factory wrapped around
 * the platform default. The manager is created under a lock with a volatile field; the wrapper and
 * the injected flag are set from the attach callbacks.
 */
package com.mk.awake.challenge;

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

@SuppressWarnings({"unchecked", "RawTypes", "RedundantSuppression", "BoundedWildcard"})
public abstract class ChallengeFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
  
  // Created once and kept for the fragment's life; a later attach only checks that it still points
  // at the same activity.
  private ContextWrapper componentContext;

  
  // volatile lets componentManager() skip the lock after the first call and still see a fully
  // constructed manager.
  private volatile FragmentComponentManager componentManager;

  
  private final Object componentLock = new Object();

  
  // Ensures that repeated onAttach calls inject the fields only once.
  private boolean injected = false;

  ChallengeFragmentBase() {
  }

  ChallengeFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  private void initContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read once, when the wrapper is created; later calls keep the first answer.
      isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  
  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  
  protected void inject() {
    if (!injected) {
      // The flag is already true here, so if injection throws, later attaches do not try again.
      injected = true;
      ((ChallengeFragmentInjector) generatedComponent()).inject(UnsafeCasts.<ChallengeFragment>unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails with IllegalStateException when the fragment is attached again to a different
    // activity, since the existing wrapper is tied to the first one.
    Preconditions.checkState(
        (componentContext == null)
          || (FragmentComponentManager.findActivity(componentContext) == activity),
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    inject();
  }

  // When set, getContext() hands out the wrapped context even while the fragment has no context of its own.
  @SuppressWarnings("ConstantConditions")
  private boolean isHiltContext;

  @Override
  public Context getContext() {
    // Returns null when the fragment has no context and the flag is unset; otherwise it lazily
    // builds and returns the wrapper.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater around a context wrapper so that views inflated for this fragment can
    // resolve its component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
