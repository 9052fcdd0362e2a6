/*
 * Holds two string resource identifiers as integer compile-time constants.
 */
package music;

public final class StringIds {
  public static final int titleString = 0x7f110008;

  public static final int subtitleString = 0x7f110009;

}
