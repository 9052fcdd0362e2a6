package com.mk.awake.clock_picker;

import androidx.fragment.app.Fragment;

import d1.a_2;

import jg.m_2;
import jg.n_2;

public final class ViewModelCreationExtrasProducer extends n_2<a_2> implements ig.a_2<a_2> {
   final ig.a_2 extrasProducer;
   final Fragment fragment;

   public ViewModelCreationExtrasProducer(ig.a_2 extrasProducer, Fragment fragment) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.fragment = fragment;
   }

   /**
    * Uses extrasProducer's result when the producer is set and the result is non-null.
    * GalneViaFragment passes null, so it always falls back to fragment.j2().u().
    */
   @Override
   public final a_2 k() {
      ig.a_2 producer = this.extrasProducer;
      a_2 extras;
      if (producer != null) {
         extras = (a_2) producer.k();
         if (extras != null) {
            return extras;
         }
      }

      extras = this.fragment.j2().u();
      m_2.e(extras, "requireActivity().defaultViewModelCreationExtras");
      return extras;
   }
}
