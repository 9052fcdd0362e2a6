/*
 * Holds two attribute resource identifiers as integer compile-time constants.
 */
package music;

public final class AttrIds {
  public static final int themeAttr = 0x7f040108;

  public static final int accentAttr = 0x7f04010e;

}
