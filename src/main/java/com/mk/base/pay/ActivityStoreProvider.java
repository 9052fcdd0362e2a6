/*
 * Returns the hosting activity's view model store, so view models created through it are shared
 * with the activity rather than owned by the fragment.
 */
package com.mk.base.pay;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Fragment fragment;

   public ActivityStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final ViewModelStore invoke() {
      // requireActivity throws IllegalStateException if the fragment is not attached to an
      // activity yet.
      ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
      return store;
   }
}
