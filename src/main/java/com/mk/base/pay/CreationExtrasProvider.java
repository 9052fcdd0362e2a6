/*
 * Produces creation extras for a view model lazy. It tries the optional producer first and uses
 * that result when it is non-null. Otherwise it uses the hosting activity's default extras, so the
 * fragment and activity scopes stay consistent.
 */
package com.mk.base.pay;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 producer;
   final Fragment fragment;

   public CreationExtrasProvider(Function0 producer, Fragment fragment) {
      super(0);
      this.producer = producer;
      this.fragment = fragment;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.producer;
      CreationExtras extras;
      // PayFragment passes null here, so there the activity defaults are always used.
      if (producer != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      return extras;
   }
}
