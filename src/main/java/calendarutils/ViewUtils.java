package calendarutils;

import android.content.Context;

import com.maxkeppeler.sheets.core.utils.ThemeExtKt;

/**
 * Colours of the calendar and duration pickers, taken from the sheets theme: the accent and the
 * active digits use the primary colour, neutral cells and inactive digits the text colour.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static int getAccentColor(Context ctx) {
        return ThemeExtKt.getPrimaryColor(ctx);
    }

    public static int getNeutralColor(Context ctx) {
        return ThemeExtKt.getTextColor(ctx);
    }

    public static int getActiveColor(Context ctx) {
        return ThemeExtKt.getPrimaryColor(ctx);
    }

    public static int getInactiveColor(Context ctx) {
        return ThemeExtKt.getTextColor(ctx);
    }
}
