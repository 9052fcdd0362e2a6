/*
 * Returns the BedTimeViewModel class name as a key, throwing if that name were null.
 */
package com.mk.awake.bed_time;



public final class BedTimeViewModelKey {
  public static String viewModelKey() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BedTimeViewModelBinding.viewModelClassName());
  }
}
