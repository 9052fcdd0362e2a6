package app.input;

/**
 * The value is fixed here rather than read from R.
 */
public final class ThemeRes {
    // Android resource id
    public static final int themeStyle = 2131886763;
}
