/*
 * One fixed int resource identifier for the sheet layout.
 */
package app.ixlanor;

public final class IxlaNorLayoutIds {
    public static final int sheetLayout = 2131558649;
}
