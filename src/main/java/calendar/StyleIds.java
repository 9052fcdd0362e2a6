package calendar;

/**
 * Text appearance ids that MonthAdapter and YearAdapter switch between when styling cells.
 */
public final class StyleIds {
    public static final int normalTextAppearance = 2131952179;
    public static final int selectedTextAppearance = 2131952191;
}
