/*
 * Returns PayViewModel's fully qualified class name as a fixed string.
 */
package com.mk.base.pay;

public final class PayViewModelName {
   public static String getClassName() {
      return "com.mk.base.pay.PayViewModel";
   }
}
