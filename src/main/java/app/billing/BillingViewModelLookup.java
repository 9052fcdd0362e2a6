package app.billing;

import dagger.internal.Preconditions;

public final class BillingViewModelLookup {
  /**
   * Returns BillingViewModelNames' class name after passing it through Preconditions.checkNotNullFromProvides.
   */
  public static String getClassName() {
    return Preconditions.checkNotNullFromProvides(BillingViewModelNames.getClassName());
  }
}
