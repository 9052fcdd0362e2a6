package com.mk.awake.clock_picker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0_2;

import app.functions.a_2;

import jg.m_2;
import jg.n_2;

public final class ViewModelFactoryProducer extends n_2<x0_2.b_2> implements a_2<x0_2.b_2> {
   final Fragment fragment;

   public ViewModelFactoryProducer(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   /**
    * Returns fragment.j2().t(), so the factory comes from the same object as the store and the
    * extras.
    */
   @Override
   public final x0_2.b_2 k() {
      x0_2.b_2 factory = this.fragment.j2().t();
      m_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
      return factory;
   }
}
