package com.mk.awake.clock_picker;

public final class GalneViaViewModelKey {
  /**
   * This is the fully qualified GalneViaViewModel class name, used as its view-model key.
   */
  public static String viewModelKey() {
    return "com.mk.awake.clock_picker.GalneViaViewModel";
  }
}
