/*
 * Supplies the fully qualified BedTimeViewModel class name as a plain string.
 */
package com.mk.awake.bed_time;

public final class BedTimeViewModelBinding {
  public static String viewModelClassName() {
    return "com.mk.awake.bed_time.BedTimeViewModel";
  }
}
