package com.mk.base.utils.theme;

import internal.DefaultConstructorMarker;

import res.StringRes;
import res.StyleRes;

/**
 * There is one constant per mode, scheme and colour, and values() keeps declaration order (all
 * DAY, then all NIGHT). textRes repeats across schemes (color_purple appears three times), so only
 * mode, type and textRes together tell two entries apart.
 */
public enum ColorTheme {
    /**
     * Every entry passes mask 16. That discards the false given here and starts appBaseTheme at
     * false for all constants.
     */
    DAY_MD_BG_PURPLE(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.day_md_bg_purple, StringRes.color_purple, false, 16, null),
    DAY_MD_BG_PINK(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.day_md_bg_pink, StringRes.color_pink, false, 16, null),
    DAY_MD_BG_BLUE(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.day_md_bg_blue, StringRes.color_blue, false, 16, null),
    DAY_MD_BG_TURQUOISE(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.day_md_bg_turquoise, StringRes.color_turquoise, false, 16, null),
    DAY_MD_BG_TEAL(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.day_md_bg_teal, StringRes.color_teal, false, 16, null),
    DAY_MD_BG_GREEN(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.day_md_bg_green, StringRes.color_green, false, 16, null),
    DAY_MD_BG_ORANGE(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.day_md_bg_orange, StringRes.color_orange, false, 16, null),
    DAY_MD_BG_RED(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.day_md_bg_red, StringRes.color_red, false, 16, null),

    /**
     * These three belong to DEFAULT_APP_COLORS despite the MD_BG prefix. Select by getType(), not
     * by constant name.
     */
    DAY_MD_BG_SIGN(ThemeMode.DAY, ColorScheme.DEFAULT_APP_COLORS, StyleRes.day_md_bg_sign, StringRes.color_sign, false, 16, null),
    DAY_MD_BG_AQUAFY(ThemeMode.DAY, ColorScheme.DEFAULT_APP_COLORS, StyleRes.day_md_bg_aquafy, StringRes.color_aquafy, false, 16, null),
    DAY_MD_BG_AWAKE(ThemeMode.DAY, ColorScheme.DEFAULT_APP_COLORS, StyleRes.day_md_bg_awake, StringRes.color_awake, false, 16, null),

    DAY_SCS_PURPLE(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, StyleRes.day_scs_purple, StringRes.color_purple, false, 16, null),
    DAY_SCS_PINK(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, StyleRes.day_scs_pink, StringRes.color_pink, false, 16, null),
    DAY_SCS_BLUE(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, StyleRes.day_scs_blue, StringRes.color_blue, false, 16, null),
    DAY_SCS_TURQUOISE(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, StyleRes.day_scs_turquoise, StringRes.color_turquoise, false, 16, null),
    DAY_SCS_TEAL(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, StyleRes.day_scs_teal, StringRes.color_teal, false, 16, null),
    DAY_SCS_GREEN(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, StyleRes.day_scs_green, StringRes.color_green, false, 16, null),
    DAY_SCS_ORANGE(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, StyleRes.day_scs_orange, StringRes.color_orange, false, 16, null),
    DAY_SCS_RED(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, StyleRes.day_scs_red, StringRes.color_red, false, 16, null),


    /**
     * Night single-colour entries use SINGLE_COLOR_DARK, while the day ones use
     * SINGLE_COLOR_SATURATED.
     */
    NIGHT_SCD_PURPLE(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, StyleRes.night_scd_purple, StringRes.color_purple, false, 16, null),
    NIGHT_SCD_PINK(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, StyleRes.night_scd_pink, StringRes.color_pink, false, 16, null),
    NIGHT_SCD_BLUE(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, StyleRes.night_scd_blue, StringRes.color_blue, false, 16, null),
    NIGHT_SCD_TURQUOISE(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, StyleRes.night_scd_turquoise, StringRes.color_turquoise, false, 16, null),
    NIGHT_SCD_TEAL(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, StyleRes.night_scd_teal, StringRes.color_teal, false, 16, null),
    NIGHT_SCD_GREEN(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, StyleRes.night_scd_green, StringRes.color_green, false, 16, null),
    NIGHT_SCD_ORANGE(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, StyleRes.night_scd_orange, StringRes.color_orange, false, 16, null),
    NIGHT_SCD_RED(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, StyleRes.night_scd_red, StringRes.color_red, false, 16, null),


    /**
     * As with the day set, these belong to DEFAULT_APP_COLORS despite the SCD prefix.
     */
    NIGHT_SCD_SIGN(ThemeMode.NIGHT, ColorScheme.DEFAULT_APP_COLORS, StyleRes.night_scd_sign, StringRes.color_sign, false, 16, null),
    NIGHT_SCD_AQUAFY(ThemeMode.NIGHT, ColorScheme.DEFAULT_APP_COLORS, StyleRes.night_scd_aquafy, StringRes.color_aquafy, false, 16, null),
    NIGHT_SCD_AWAKE(ThemeMode.NIGHT, ColorScheme.DEFAULT_APP_COLORS, StyleRes.night_scd_awake, StringRes.color_awake, false, 16, null),

    NIGHT_MD_BG_PURPLE(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.night_md_bg_purple, StringRes.color_purple, false, 16, null),
    NIGHT_MD_BG_PINK(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.night_md_bg_pink, StringRes.color_pink, false, 16, null),
    NIGHT_MD_BG_BLUE(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.night_md_bg_blue, StringRes.color_blue, false, 16, null),
    NIGHT_MD_BG_TURQUOISE(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.night_md_bg_turquoise, StringRes.color_turquoise, false, 16, null),
    NIGHT_MD_BG_TEAL(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.night_md_bg_teal, StringRes.color_teal, false, 16, null),
    NIGHT_MD_BG_GREEN(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.night_md_bg_green, StringRes.color_green, false, 16, null),
    NIGHT_MD_BG_ORANGE(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.night_md_bg_orange, StringRes.color_orange, false, 16, null),
    NIGHT_MD_BG_RED(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, StyleRes.night_md_bg_red, StringRes.color_red, false, 16, null),
    ;

    ColorTheme(ThemeMode mode, ColorScheme type, int stylesResId, int textRes, boolean appBaseTheme) {
        this.mode = mode;
        this.type = type;
        this.stylesResId = stylesResId;
        this.textRes = textRes;
        this.appBaseTheme = appBaseTheme;
    }

    // Default-argument bridge: bit 0x10 leaves appBaseTheme at false.
    ColorTheme(ThemeMode mode, ColorScheme type, int stylesResId, int textRes, boolean appBaseTheme, int mask, DefaultConstructorMarker marker) {
        // When bit 0x10 (16) is set, appBaseTheme counts as omitted and the value passed in is
        // replaced by false.
        this(mode, type, stylesResId, textRes, (mask & 0x10) != 0 ? false : appBaseTheme);
    }

    private final ThemeMode mode;
    private final int stylesResId;
    private final int textRes;
    private final ColorScheme type;
    /**
     * This is the only mutable field. Enum constants are single shared instances, so
     * setAppBaseTheme changes what every user of that constant sees for the rest of the process.
     */
    private boolean appBaseTheme;

    public final boolean getAppBaseTheme() {
        return this.appBaseTheme;
    }

    public final ThemeMode getMode() {
        return this.mode;
    }

    public final int getStylesResId() {
        return this.stylesResId;
    }

    public final int getTextRes() {
        return this.textRes;
    }

    public final ColorScheme getType() {
        return this.type;
    }

    public final void setAppBaseTheme(boolean appBaseTheme) {
        this.appBaseTheme = appBaseTheme;
    }
}
