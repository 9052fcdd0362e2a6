/*
 * Returns the view model key, which is MainViewModel's fully qualified class name, and throws if
 * that name is null.
 */
package com.mk.awake.main;

import androidx.annotation.NonNull;

import dagger.internal.Preconditions;

public final class MainViewModelKey {
  @NonNull
  public static String getKey() {
    return Preconditions.checkNotNullFromProvides(MainViewModelNames.getName());
  }
}
