/*
 * Lazily supplies the view-model factory for the picker's view model, taken from the host activity
 * when invoked.
 */
package com.mk.awake.clock_picker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
   final Fragment fragment;

   public ViewModelFactoryProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   /**
    * Returns fragment.requireActivity().getDefaultViewModelProviderFactory(), so the factory comes from the same object as the store and the
    * extras.
    */
   @Override
   public final ViewModelProvider.Factory invoke() {
      // Looked up on every call, not cached. requireActivity throws IllegalStateException if the
      // fragment is detached at that moment.
      ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
      return factory;
   }
}
