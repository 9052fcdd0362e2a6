/*
 * Gives each display range a row count: 1, 2 or 3 for the week ranges and 6 for MONTH.
 */
package calendar;

public enum DisplayRange {
    WEEK_1(1),
    WEEK_2(2),
    WEEK_3(3),
    MONTH(6);

    private final int rows;

    DisplayRange(int rows) {
        this.rows = rows;
    }

    public final int getRows$calendar_release() {
        return rows;
    }
}
