/*
 * Holds one layout resource identifier as an integer compile-time constant.
 */
package music;

public final class LayoutIds2 {
  public static final int layoutMain = 0x7f0e0005;

}
