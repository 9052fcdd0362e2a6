/*
 * Returns one constant fully qualified class name, read by BillingViewModelLookup.
 */
package app.billing;

public final class BillingViewModelNames {


  public static String getClassName() {
    return "com.mk.base.billing.BillingViewModel";
  }
}
