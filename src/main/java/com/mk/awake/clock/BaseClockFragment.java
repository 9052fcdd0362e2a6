package com.mk.awake.clock;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0_2;

import gf.a_2;

import mf.b_2;
import mf.c_2;
import mf.d_2;

public abstract class BaseClockFragment extends Fragment implements b_2 {
  private ContextWrapper componentContext;

  private boolean disableGetContext;

  private volatile dagger.hilt.android.internal.managers.g_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseClockFragment() {
  }

  BaseClockFragment(int layoutId) {
    super(layoutId);
  }

  /**
   * This runs only while componentContext is null. Later calls keep the first wrapper, which is
   * why f1 checks the activity before calling it.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
        componentContext = dagger.hilt.android.internal.managers.g_2.b(super.j0(), this);
        disableGetContext = a_2.a(super.j0());
    }
  }

  /**
   * Double-checked locking on a volatile field. Threads that race here still create only one
   * manager.
   */
  public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.g_2(this);
  }

  protected void inject() {
    // f1 and g1 can both run on one attach, and the flag keeps injection to a single run.
    if (!injected) {
        injected = true;
        ((ClockFragmentComponent) k()).inject((ClockFragment) d_2.a(this));
    }
  }

  @Override
  public void f1(Activity activity) {
    super.f1(activity);
    ContextWrapper localComponentContext = componentContext;
    // A second attach to a different activity fails here, because the stored wrapper would still
    // point at the first one.
    c_2.d(localComponentContext == null || dagger.hilt.android.internal.managers.g_2.d(localComponentContext) == activity,
    "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void g1(Context context) {
    super.g1(context);
    initializeComponentContext();
    inject();
  }

  @Override
  public Context j0() {
    // While detached, this returns null unless disableGetContext was set at attach time. Otherwise
    // callers get the wrapper, not the raw context.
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
    LayoutInflater localInflater = super.s1(savedInstanceState);
    // The inflater is cloned around a context built from this fragment, so views inflated through
    // it get that context.
    return localInflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(localInflater, this));
  }

  @Override
  public x0_2.b_2 t() {
    return jf.a_2.b(this, super.t());
  }
}
