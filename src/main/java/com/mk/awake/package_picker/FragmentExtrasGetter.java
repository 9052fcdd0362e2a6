/*
 * Fragment counterpart of the activity extras supplier. It returns the producer's CreationExtras
 * when they are non-null, else the hosting activity's defaults, so a view model looked up from the
 * fragment is built with the activity's extras.
 */
package com.mk.awake.package_picker;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies creation extras from the given producer, falling back to the hosting activity's defaults. */
public final class FragmentExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 extrasProducer;
   final Fragment fragment;

   public FragmentExtrasGetter(Function0 extrasProducer, Fragment fragment) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.fragment = fragment;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      if (producer != null) {
         extras = (CreationExtras) producer.invoke();
         if (extras != null) {
            return extras;
         }
      }
      // requireActivity throws IllegalStateException while the fragment is detached, so this may
      // only run while the fragment is attached.
      extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      return extras;
   }
}
