/*
 * Supplies the fully qualified ChallengeViewModel class name as a plain string.
 */
package com.mk.awake.challenge;

public final class ChallengeViewModelBinding {
  public static String viewModelClassName() {
    return "com.mk.awake.challenge.ChallengeViewModel";
  }
}
