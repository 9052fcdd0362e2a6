/*
 * Groups three fixed int constants named for day, month and year layouts.
 */
package calendar;

public final class LayoutIds {
    public static final int dayLayout = 2131558644;
    public static final int monthLayout = 2131558647;
    public static final int yearLayout = 2131558648;
}
