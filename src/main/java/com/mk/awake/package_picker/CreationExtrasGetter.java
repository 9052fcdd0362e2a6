/*
 * Supplies the CreationExtras a view model lazy uses when it builds its view model. A
 * caller-supplied producer wins when it returns non-null; otherwise the activity's own default
 * extras are used, so with the null producer PackagePickerActivity passes, the defaults always
 * apply.
 */
package com.mk.awake.package_picker;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** Supplies creation extras from the given producer, falling back to the activity's defaults. */
public final class CreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 extrasProducer;
   final ComponentActivity activity;

   public CreationExtrasGetter(Function0 extrasProducer, ComponentActivity activity) {
      super(0);
      this.extrasProducer = extrasProducer;
      this.activity = activity;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.extrasProducer;
      CreationExtras extras;
      if (producer != null) {
         extras = (CreationExtras) producer.invoke();
         // A producer that returns null falls through to the defaults instead of being passed on.
         if (extras != null) {
            return extras;
         }
      }
      extras = this.activity.getDefaultViewModelCreationExtras();
      return extras;
   }
}
