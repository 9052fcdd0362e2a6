package com.mk.awake.clocks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import mf.b_2;

// Base class of ClocksFragment that sets up the Hilt component context and performs injection.
public abstract class HiltClocksFragmentBase extends Fragment implements
    b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  HiltClocksFragmentBase() {
  }

  HiltClocksFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Wraps the host context only once. Later calls keep the first wrapper, even after a re-attach.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.j0(), this);
      disableGetContext = gf.a_2.a(super.j0());
    }
  }

  /**
   * Double-checked locking. The volatile field plus the lock let createComponentManager run at
   * most once.
   */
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
    // The flag is set before injecting, so a second attach callback skips injection.
    if (!injected) {
      injected = true;
      ((ClocksFragmentInjector) k()).inject((ClocksFragment) mf.d_2.a(this));
    }
  }

  @Override
  public void f1(Activity activity) {
    super.f1(activity);
    ContextWrapper wrappedContext = componentContext;
    // The first wrapper is reused, so attaching to a different activity would leave it bound to
    // the old one. This check rejects that case.
    mf.c_2.d(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void g1(Context context) {
    super.g1(context);
    initializeComponentContext();
    inject();
  }

  // Returns the wrapped component context instead of the plain host context.
  @Override
  public Context j0() {
    // Returns null only while the host context is null and disableGetContext is false.
    if (super.j0() == null && !disableGetContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public LayoutInflater s1(Bundle savedInstanceState) {
    LayoutInflater original = super.s1(savedInstanceState);
    // Views inflated here get the component-wrapping context, not the plain inflater context.
    return original.cloneInContext(FragmentComponentManager.createContextWrapper(original, this));
  }

  @Override
  public x0_2.b_2 t() {
    return jf.a_2.b(this, super.t());
  }
}
