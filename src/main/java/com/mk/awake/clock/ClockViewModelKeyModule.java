package com.mk.awake.clock;

import nf.b_2;
import vf.a_2;

public final class ClockViewModelKeyModule implements a_2 {
  /**
   * Returns ClockViewModelKey's string passed through b_2.c.
   */
  public static String provideViewModelKey() {
    return b_2.c(ClockViewModelKey.viewModelKey());
  }
}
