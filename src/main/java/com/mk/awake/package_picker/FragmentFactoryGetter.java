/*
 * Gives a fragment's view model lookup the hosting activity's default factory, so the fragment
 * builds view models through the same factory the activity uses rather than its own.
 */
package com.mk.awake.package_picker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the hosting activity's default view model factory. */
public final class FragmentFactoryGetter extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final Fragment fragment;

   public FragmentFactoryGetter(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final ViewModelProvider.Factory invoke() {
      // Throws IllegalStateException if the fragment is not attached.
      return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
   }
}
