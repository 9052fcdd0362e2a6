/*
 * Points a fragment's view model lookup at the hosting activity's ViewModelStore, so
 * PackagePickerFragment and PackagePickerActivity share one PackagePickerViewModel instead of each
 * holding its own.
 */
package com.mk.awake.package_picker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies the hosting activity's view model store. */
public final class FragmentStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
   final Fragment fragment;

   public FragmentStoreGetter(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final ViewModelStore invoke() {
      return this.fragment.requireActivity().getViewModelStore();
   }
}
