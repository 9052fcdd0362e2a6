/*
 * Supplies the CreationExtras for a lazy view-model lookup. An optional producer is tried first,
 * and the activity's default extras are the fallback.
 */
package com.mk.awake.clock_picker;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   /**
    * May be null, in which case invoke goes straight to the activity's extras.
    */
   final Function0 extrasProducer;
   final Fragment fragment;

   public ViewModelCreationExtrasProducer(Function0 extrasProducer, Fragment fragment) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.fragment = fragment;
   }

   /**
    * Uses extrasProducer's result when the producer is set and the result is non-null.
    * GalneViaFragment passes null, so it always falls back to fragment.requireActivity().getDefaultViewModelCreationExtras().
    */
   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      if (producer != null) {
         extras = (CreationExtras) producer.invoke();
         // A producer that returns null is treated the same as having no producer.
         if (extras != null) {
            return extras;
         }
      }

      // requireActivity throws if the fragment has no activity, so this must run while the
      // fragment is attached.
      extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
      return extras;
   }
}
