package com.mk.awake.bed_time;

import nf.b_2;

import vf.a_2;

/**
 * The key comes from the class-name string in BedTimeViewModelBinding, so the two change together.
 */
public final class BedTimeViewModelKey implements a_2 {
  public static String viewModelKey() {
    return b_2.c(BedTimeViewModelBinding.viewModelClassName());
  }
}
