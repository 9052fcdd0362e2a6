/*
 * Holds one integer constant for the duration sheet layout.
 */
package durationpicker;

public final class LayoutRes {
    public static final int durationSheetLayout;

    static {
        durationSheetLayout = 2131558650;
    }
}
