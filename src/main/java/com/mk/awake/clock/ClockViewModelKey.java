/*
 * Supplies the fully qualified ClockViewModel class name as a string key.
 */
package com.mk.awake.clock;

public final class ClockViewModelKey {
  public static String viewModelKey() {
    return "com.mk.awake.clock.ClockViewModel";
  }
}
