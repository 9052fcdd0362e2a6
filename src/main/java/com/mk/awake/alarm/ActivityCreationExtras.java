/*
 * Supplies the CreationExtras used when a view model is built in the scope of the fragment's host
 * activity. On invoke it asks the optional producer first. It falls back to the activity's default
 * extras, so a caller-supplied producer takes over only when it exists and returns non-null.
 */
package com.mk.awake.alarm;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtras extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 extrasProducer;
   final Fragment fragment;

   public ActivityCreationExtras(Function0 extrasProducer, Fragment fragment) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.fragment = fragment;
   }

   @Override
   public final CreationExtras invoke() {
      CreationExtras result;
      resolve: {
         CreationExtras extras;
         Function0 producer = this.extrasProducer;
         if (producer != null) {
            extras = (CreationExtras)producer.invoke();
            if (extras != null) {
               result = extras;
               break resolve;
            }
         }

         // Reached when no producer was given or it returned null; requireActivity throws
         // IllegalStateException if the fragment is not attached.
         extras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
         Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
         result = extras;
      }

      return result;
   }
}
