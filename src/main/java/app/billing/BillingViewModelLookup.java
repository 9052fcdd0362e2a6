package app.billing;

import nf.b_2;
import vf.a_2;

public final class BillingViewModelLookup
    implements a_2 {
  /**
   * Returns BillingViewModelNames' class name after passing it through b_2.c.
   */
  public static String getClassName() {
    return b_2.c(BillingViewModelNames.getClassName());
  }
}
