package com.mk.awake.clock_picker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.a1_2;

import app.functions.a_2;

import jg.m_2;
import jg.n_2;

/**
 * Returns the store from fragment.j2().z() on every call. Only the fragment is held, not the
 * store.
 */
public final class ViewModelStoreOwnerProducer extends n_2<a1_2> implements a_2<a1_2> {
   final Fragment fragment;

   public ViewModelStoreOwnerProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final a1_2 k() {
      a1_2 viewModelStore = this.fragment.j2().z();
      m_2.e(viewModelStore, "requireActivity().viewModelStore");
      return viewModelStore;
   }
}
