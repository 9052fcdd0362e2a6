/*
 * One fixed int resource identifier for the sheet theme.
 */
package app.ixlanor;

public final class IxlaNorThemeIds {
    public static final int theme = 2130969647;
}
