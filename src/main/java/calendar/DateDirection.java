/*
 * Declares two constants, PAST and FUTURE, with no further state.
 */
package calendar;

public enum DateDirection {
    PAST,
    FUTURE;

}
