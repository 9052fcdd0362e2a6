package com.mk.awake.clocks;

public final class ClocksViewModelKey implements vf.a_2 {
  public static String getViewModelKey() {
    // Built from the ClocksViewModelNames string, not from the class object itself.
    return nf.b_2.c(ClocksViewModelNames.getViewModelClassName());
  }
}
