package board;

import nf.b_2;

import vf.a_2;

public final class BoardViewModelClassName implements a_2 {
  public static String getClassName() {
    // Callers receive the result of b_2.c applied to the literal, not the literal itself.
    return b_2.c(BoardViewModelName.getClassName());
  }
}
