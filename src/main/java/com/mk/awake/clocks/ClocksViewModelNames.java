/*
 * Returns the fully qualified ClocksViewModel class name as a fixed string.
 */
package com.mk.awake.clocks;

public final class ClocksViewModelNames {
  public static String getViewModelClassName() {
    return "com.mk.awake.clocks.ClocksViewModel";
  }
}
