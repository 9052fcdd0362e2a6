/*
 * Holds the integer resource ids for the picker's label and value text sizes.
 */
package durationpicker;

public final class DimenRes {
    public static final int labelTextSize;
    public static final int valueTextSize;

    static {
        labelTextSize = 2131165839;
        valueTextSize = 2131165840;
    }
}
