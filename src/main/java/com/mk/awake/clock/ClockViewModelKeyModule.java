/*
 * Static provider that exposes the clock view-model key as a String for the dependency graph.
 */
package com.mk.awake.clock;

import dagger.internal.Preconditions;

public final class ClockViewModelKeyModule {
  /**
   * Returns ClockViewModelKey's string passed through Preconditions.checkNotNullFromProvides.
   */
  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(ClockViewModelKey.viewModelKey());
  }
}
