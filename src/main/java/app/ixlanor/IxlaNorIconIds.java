/*
 * Two fixed int resource identifiers for the sheet's icons.
 */
package app.ixlanor;

public final class IxlaNorIconIds {
    public static final int iconOne = 2131231304;
    public static final int iconTwo = 2131231305;
}
