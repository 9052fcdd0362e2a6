/*
 * Dagger Factory whose get() returns the ChallengeViewModel class name as a key; Preconditions
 * throws if that name were null.
 */
package com.mk.awake.challenge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChallengeViewModelKey implements Factory<String> {
  @Override
  public String get() {
    return viewModelKey();
  }

  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(ChallengeViewModelBinding.viewModelClassName());
  }
}
