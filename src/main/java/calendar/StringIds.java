package calendar;

/**
 * String resource ids, kept as plain int constants under style names.
 */
public final class StringIds {
    public static final int styleA = 2131886754;
    public static final int styleB = 2131886755;
    public static final int styleC = 2131886756;
    public static final int styleD = 2131886760;
}
