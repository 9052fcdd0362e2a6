/*
 * Stores the given RemoteComponent into a ClocksFragment's remote field during injection.
 */
package com.mk.awake.clocks;

import com.mk.awake.util.RemoteComponent;

public final class ClocksFragmentFieldInjector {
  public static void setViewModelFactory(ClocksFragment instance, RemoteComponent viewModelFactory) {
    instance.remote = viewModelFactory;
  }
}
