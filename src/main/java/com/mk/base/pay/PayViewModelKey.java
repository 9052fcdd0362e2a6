/*
 * Returns PayViewModel's class name as a key, and Dagger's precondition throws if it is null.
 */
package com.mk.base.pay;

public final class PayViewModelKey {
   public static String getKey() {
      return dagger.internal.Preconditions.checkNotNullFromProvides(PayViewModelName.getClassName());
   }
}
