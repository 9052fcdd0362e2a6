package com.mk.awake.challenge;

import nf.b_2;

import vf.a_2;

/**
 * The key comes from the class-name string in ChallengeViewModelBinding, so the two change
 * together.
 */
public final class ChallengeViewModelKey implements a_2 {
  public static String viewModelKey() {
    return b_2.c(ChallengeViewModelBinding.viewModelClassName());
  }
}
