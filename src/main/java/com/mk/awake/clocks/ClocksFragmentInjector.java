/*
 * Defines the one call that HiltClocksFragmentBase makes on its component to inject a
 * ClocksFragment.
 */
package com.mk.awake.clocks;

public interface ClocksFragmentInjector {
  void inject(ClocksFragment fragment);
}
