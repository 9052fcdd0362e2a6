/*
 * Static provider that exposes the picker view model's key string for injection.
 */
package com.mk.awake.clock_picker;

import dagger.internal.Preconditions;

public final class GalneViaViewModelKeyModule {
  /**
   * Returns GalneViaViewModelKey's string passed through Preconditions.checkNotNullFromProvides.
   */
  public static String provideViewModelKey() {
    return Preconditions.checkNotNullFromProvides(GalneViaViewModelKey.viewModelKey());
  }
}
