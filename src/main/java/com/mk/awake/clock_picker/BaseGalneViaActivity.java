package com.mk.awake.clock_picker;

import android.content.Context;

import androidx.lifecycle.x0_2;

import app.di.PortraitActivity;

import mf.b_2;
import mf.d_2;

public abstract class BaseGalneViaActivity extends PortraitActivity implements b_2 {
  private volatile dagger.hilt.android.internal.managers.a_2 componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  BaseGalneViaActivity() {
    // Registering the listener in the constructor puts it in place before any context arrives.
    initInjection();
  }

  // Injects dependencies as soon as the activity's context becomes available.
  private void initInjection() {
    H(new c.b_2() {
      @Override
      public void a(Context context) {
        inject();
      }
    });
  }

  /**
   * Double-checked locking on a volatile field, so racing threads still build only one manager.
   */
  public final dagger.hilt.android.internal.managers.a_2 getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected dagger.hilt.android.internal.managers.a_2 createComponentManager() {
    return new dagger.hilt.android.internal.managers.a_2(this);
  }

  protected void inject() {
    // The guard keeps injection to one run even if the listener fires more than once.
    if (!injected) {
        injected = true;
        ((GalneViaActivityComponent) k()).inject((GalneViaActivity) d_2.a(this));
    }
  }

  @Override
  public final Object k() {
    return getComponentManager().k();
  }

  @Override
  public x0_2.b_2 t() {
    return jf.a_2.a(this, super.t());
  }
}
