/*
 * Holds four integer id constants, named first through fourth, assigned once in a static
 * initializer.
 */
package durationpicker;

public final class IdRes {
    public static final int optionIdFirst;
    public static final int optionIdSecond;
    public static final int optionIdThird;
    public static final int optionIdFourth;

    static {
        optionIdFirst = 2131362115;
        optionIdSecond = 2131362211;
        optionIdThird = 2131362385;
        optionIdFourth = 2131362639;
    }
}
