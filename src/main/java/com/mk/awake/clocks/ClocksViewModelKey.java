/*
 * Supplies the ClocksViewModel class-name string from ClocksViewModelNames through Dagger's
 * non-null check for provided values.
 */
package com.mk.awake.clocks;

import dagger.internal.Preconditions;

public final class ClocksViewModelKey {
  public static String getViewModelKey() {
    return Preconditions.checkNotNullFromProvides(ClocksViewModelNames.getViewModelClassName());
  }
}
