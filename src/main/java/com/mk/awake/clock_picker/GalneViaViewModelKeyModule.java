package com.mk.awake.clock_picker;

import nf.b_2;
import vf.a_2;

public final class GalneViaViewModelKeyModule implements a_2 {
  /**
   * Returns GalneViaViewModelKey's string passed through b_2.c.
   */
  public static String provideViewModelKey() {
    return b_2.c(GalneViaViewModelKey.viewModelKey());
  }
}
