package com.mk.awake.main;

import androidx.annotation.NonNull;

import names.ClassNameFormatter;

import providers.ClassNameProvider;

/**
 * Derives the MainViewModel key by formatting the name from MainViewModelNames.
 */
public final class MainViewModelKey implements ClassNameProvider {
  @NonNull
  public static String getKey() {
    return ClassNameFormatter.format(MainViewModelNames.getName());
  }
}
