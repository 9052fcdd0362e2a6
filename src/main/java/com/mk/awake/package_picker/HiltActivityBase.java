/*
 * Base activity that connects PackagePickerActivity to Hilt. The constructor registers a
 * context-available listener that calls injectOnce, which gets the generated component from a
 * lazily built ActivityComponentManager and injects the activity through it. The default view
 * model factory is wrapped by Hilt, so view models obtained through this activity can be built by
 * Hilt.
 */
package com.mk.awake.package_picker;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.di.PortraitActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class HiltActivityBase extends PortraitActivity implements GeneratedComponentManager<Object> {
   private volatile ActivityComponentManager componentManager;
   private final Object lock = new Object();
   private boolean injected = false;

   HiltActivityBase() {
      this.registerInjectionCallback();
   }

   // Injects the activity as soon as a context becomes available.
   private void registerInjectionCallback() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            HiltActivityBase.this.injectOnce();
         }
      });
   }

   public final ActivityComponentManager getComponentManager() {
      // Double-checked creation: the volatile read skips the lock once the manager exists, and the
      // second check inside the lock stops two threads from each creating a manager.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectOnce() {
      // The flag turns later calls into no-ops, so the activity is injected at most once even if
      // the context callback fires again.
      if (!this.injected) {
         this.injected = true;
         ((PackagePickerActivityInjector) this.generatedComponent()).injectActivity((PackagePickerActivity) UnsafeCasts.unsafeCast(this));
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
