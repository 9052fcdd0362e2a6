/*
 * Supplies MainViewModel's fully qualified class name as a fixed string.
 */
package com.mk.awake.main;

import androidx.annotation.NonNull;

public final class MainViewModelNames {
  @NonNull
  public static String getName() {
    return "com.mk.awake.main.MainViewModel";
  }
}
