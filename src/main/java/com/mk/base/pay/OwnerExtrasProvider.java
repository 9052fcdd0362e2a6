/*
 * Resolves creation extras for a view model whose store owner is resolved lazily. A non-null
 * result from the optional producer wins. Otherwise the owner's default extras are used when the
 * owner offers defaults, and the empty extras singleton is used as the last resort. The result is
 * therefore never null.
 */
package com.mk.base.pay;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
   final Function0 producer;
   final Lazy owner;

   public OwnerExtrasProvider(Function0 producer, Lazy owner) {
      super(0);
      this.producer = producer;
      this.owner = owner;
   }

   @Override
   public final CreationExtras invoke() {
      Function0 producer = this.producer;
      CreationExtras extras;
      if (producer != null) {
         extras = (CreationExtras)producer.invoke();
         if (extras != null) {
            return extras;
         }
      }

      // Reading the Lazy resolves the owner on first use, and later reads return the same
      // instance.
      ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
      // An owner that does not implement the defaults interface yields null here, and control
      // falls through to the empty-extras branch below.
      HasDefaultViewModelProviderFactory defaults = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory)storeOwner : null;
      if (defaults != null) {
         extras = defaults.getDefaultViewModelCreationExtras();
      } else {
         extras = null;
      }

      if (extras == null) {
         extras = CreationExtras.Empty.INSTANCE;
      }

      return extras;
   }
}
