package calendar;

/**
 * Ways dates are picked: DATE, DATE_MULTIPLE or RANGE.
 */
public enum SelectionMode {
    DATE,
    DATE_MULTIPLE,
    RANGE;
}
