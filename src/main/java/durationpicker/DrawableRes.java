/*
 * Integer drawable resource ids for the arrow images set on the numeric input's side buttons.
 */
package durationpicker;

public final class DrawableRes {
    public static final int rightArrowDrawable;
    public static final int leftArrowDrawable;

    static {
        rightArrowDrawable = 2131231306;
        leftArrowDrawable = 2131231307;
    }
}
