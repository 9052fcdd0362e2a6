package com.mk.base.pay;

/**
 * The key is derived from PayViewModelName, so renaming there changes it.
 */
public final class PayViewModelKey implements vf.a_2 {
   public static String getKey() {
      return nf.b_2.c(PayViewModelName.getClassName());
   }
}
