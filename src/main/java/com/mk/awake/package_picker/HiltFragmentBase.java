/*
 * Base fragment that connects PackagePickerFragment to Hilt. Either onAttach overload wraps the
 * fragment's context in a Hilt ContextWrapper and then injects the fragment once, through the
 * component from a lazily built FragmentComponentManager. getContext and onGetLayoutInflater hand
 * out Hilt-wrapped contexts, so lookups and inflated views resolve through the fragment's
 * component. The default view model factory is wrapped by Hilt, as in the activity base.
 */
package com.mk.awake.package_picker;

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

public abstract class HiltFragmentBase extends Fragment implements GeneratedComponentManager<Object> {
   /**
    * Built on the first attach and kept afterwards; getContext returns this wrapper instead of the
    * raw context.
    */
   private ContextWrapper _contextWrapper;
   /**
    * Taken from FragmentGetContextFix. When that fix is disabled, this is true and getContext
    * keeps returning the wrapper even after the fragment's own context is gone.
    */
   private boolean contextSet;
   private volatile FragmentComponentManager componentManager;
   private final Object lock = new Object();
   private boolean injected = false;

   HiltFragmentBase() {
   }

   private void attachContextWrapper() {
      if (this._contextWrapper == null) {
         this._contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
         this.contextSet = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   public final FragmentComponentManager getComponentManager() {
      // Same double-checked creation as the activity base: the volatile field and the second check
      // inside the lock yield one manager per fragment.
      if (this.componentManager == null) {
         synchronized (this.lock) {
            if (this.componentManager == null) {
               this.componentManager = this.createComponentManager();
            }
         }
      }
      return this.componentManager;
   }

   protected FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager(this);
   }

   protected void injectOnce() {
      // Both onAttach overloads call this, so the flag keeps injection to a single run.
      if (!this.injected) {
         this.injected = true;
         ((PackagePickerFragmentInjector) this.generatedComponent()).injectFragment((PackagePickerFragment) UnsafeCasts.unsafeCast(this));
      }
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper contextWrapper = this._contextWrapper;
      // The wrapper survives a detach, so a second attach is allowed only to the same activity; a
      // different activity fails this state check, since the stored wrapper still points at the
      // old activity.
      Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.attachContextWrapper();
      this.injectOnce();
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      this.attachContextWrapper();
      this.injectOnce();
   }

   @Override
   public Context getContext() {
      // Before the first attach, or after a detach while the fix is enabled, this returns null
      // rather than building a wrapper around a null context.
      if (super.getContext() == null && !this.contextSet) {
         return null;
      }
      this.attachContextWrapper();
      return this._contextWrapper;
   }

   @Override
   public final Object generatedComponent() {
      return this.getComponentManager().generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater superLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
      // Clones the inflater around a Hilt wrapper, so views inflated for this fragment see the
      // fragment's component.
      return superLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
