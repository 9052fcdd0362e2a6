/*
 * Declares one inject method that receives a PayFragment, for whichever component fills its
 * dependencies.
 */
package com.mk.base.pay;

public interface PayFragmentInjector {
   void inject(PayFragment fragment);
}
