/*
 * Enumerates every selectable theme as a fixed tuple of ThemeMode, ColorScheme, a style value, a
 * label value and an appBaseTheme flag. The constants come in six runs: a day and a night copy of
 * the eight-colour MATERIAL_DESIGN_BG set, three DEFAULT_APP_COLORS entries per mode, eight
 * SINGLE_COLOR_SATURATED day entries and eight SINGLE_COLOR_DARK night entries. All 38 go through
 * the bridge constructor with mask 16, which forces appBaseTheme to false, so setAppBaseTheme is
 * the only way it becomes true. Enum constants are single shared instances, so that flag is shared
 * state seen by every reader of a constant.
 */
package com.mk.base.utils.theme;

import com.mk.awake.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ColorTheme {
    /**
     * Mask 16 equals 0x10, the bit the bridge constructor tests, so the false passed before it is
     * replaced by the same false; writing true in that position would have no effect while the
     * mask stays 16.
     */
    DAY_MD_BG_PURPLE(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, R.style.day_md_bg_purple, R.string.color_purple, false, 16, null),
    DAY_MD_BG_PINK(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, R.style.day_md_bg_pink, R.string.color_pink, false, 16, null),
    DAY_MD_BG_BLUE(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, R.style.day_md_bg_blue, R.string.color_blue, false, 16, null),
    DAY_MD_BG_TURQUOISE(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, R.style.day_md_bg_turquoise, R.string.color_turquoise, false, 16, null),
    DAY_MD_BG_TEAL(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, R.style.day_md_bg_teal, R.string.color_teal, false, 16, null),
    DAY_MD_BG_GREEN(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, R.style.day_md_bg_green, R.string.color_green, false, 16, null),
    DAY_MD_BG_ORANGE(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, R.style.day_md_bg_orange, R.string.color_orange, false, 16, null),
    DAY_MD_BG_RED(ThemeMode.DAY, ColorScheme.MATERIAL_DESIGN_BG, R.style.day_md_bg_red, R.string.color_red, false, 16, null),

    /**
     * These labels differ from the eight hue labels used by the other runs, and the night
     * DEFAULT_APP_COLORS run repeats the same three labels.
     */
    DAY_MD_BG_SIGN(ThemeMode.DAY, ColorScheme.DEFAULT_APP_COLORS, R.style.day_md_bg_sign, R.string.color_sign, false, 16, null),
    DAY_MD_BG_AQUAFY(ThemeMode.DAY, ColorScheme.DEFAULT_APP_COLORS, R.style.day_md_bg_aquafy, R.string.color_aquafy, false, 16, null),
    DAY_MD_BG_AWAKE(ThemeMode.DAY, ColorScheme.DEFAULT_APP_COLORS, R.style.day_md_bg_awake, R.string.color_awake, false, 16, null),

    /**
     * This run reuses the eight hue labels of the MATERIAL_DESIGN_BG run, so a label alone does
     * not identify a theme; mode and type must be read with it.
     */
    DAY_SCS_PURPLE(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, R.style.day_scs_purple, R.string.color_purple, false, 16, null),
    DAY_SCS_PINK(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, R.style.day_scs_pink, R.string.color_pink, false, 16, null),
    DAY_SCS_BLUE(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, R.style.day_scs_blue, R.string.color_blue, false, 16, null),
    DAY_SCS_TURQUOISE(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, R.style.day_scs_turquoise, R.string.color_turquoise, false, 16, null),
    DAY_SCS_TEAL(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, R.style.day_scs_teal, R.string.color_teal, false, 16, null),
    DAY_SCS_GREEN(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, R.style.day_scs_green, R.string.color_green, false, 16, null),
    DAY_SCS_ORANGE(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, R.style.day_scs_orange, R.string.color_orange, false, 16, null),
    DAY_SCS_RED(ThemeMode.DAY, ColorScheme.SINGLE_COLOR_SATURATED, R.style.day_scs_red, R.string.color_red, false, 16, null),

    /**
     * SINGLE_COLOR_DARK appears only on NIGHT constants and SINGLE_COLOR_SATURATED only on DAY
     * ones, so filtering by either of these two schemes also fixes the mode.
     */
    NIGHT_SCD_PURPLE(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, R.style.night_scd_purple, R.string.color_purple, false, 16, null),
    NIGHT_SCD_PINK(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, R.style.night_scd_pink, R.string.color_pink, false, 16, null),
    NIGHT_SCD_BLUE(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, R.style.night_scd_blue, R.string.color_blue, false, 16, null),
    NIGHT_SCD_TURQUOISE(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, R.style.night_scd_turquoise, R.string.color_turquoise, false, 16, null),
    NIGHT_SCD_TEAL(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, R.style.night_scd_teal, R.string.color_teal, false, 16, null),
    NIGHT_SCD_GREEN(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, R.style.night_scd_green, R.string.color_green, false, 16, null),
    NIGHT_SCD_ORANGE(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, R.style.night_scd_orange, R.string.color_orange, false, 16, null),
    NIGHT_SCD_RED(ThemeMode.NIGHT, ColorScheme.SINGLE_COLOR_DARK, R.style.night_scd_red, R.string.color_red, false, 16, null),

    NIGHT_SCD_SIGN(ThemeMode.NIGHT, ColorScheme.DEFAULT_APP_COLORS, R.style.night_scd_sign, R.string.color_sign, false, 16, null),
    NIGHT_SCD_AQUAFY(ThemeMode.NIGHT, ColorScheme.DEFAULT_APP_COLORS, R.style.night_scd_aquafy, R.string.color_aquafy, false, 16, null),
    NIGHT_SCD_AWAKE(ThemeMode.NIGHT, ColorScheme.DEFAULT_APP_COLORS, R.style.night_scd_awake, R.string.color_awake, false, 16, null),

    NIGHT_MD_BG_PURPLE(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, R.style.night_md_bg_purple, R.string.color_purple, false, 16, null),
    NIGHT_MD_BG_PINK(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, R.style.night_md_bg_pink, R.string.color_pink, false, 16, null),
    NIGHT_MD_BG_BLUE(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, R.style.night_md_bg_blue, R.string.color_blue, false, 16, null),
    NIGHT_MD_BG_TURQUOISE(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, R.style.night_md_bg_turquoise, R.string.color_turquoise, false, 16, null),
    NIGHT_MD_BG_TEAL(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, R.style.night_md_bg_teal, R.string.color_teal, false, 16, null),
    NIGHT_MD_BG_GREEN(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, R.style.night_md_bg_green, R.string.color_green, false, 16, null),
    NIGHT_MD_BG_ORANGE(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, R.style.night_md_bg_orange, R.string.color_orange, false, 16, null),
    NIGHT_MD_BG_RED(ThemeMode.NIGHT, ColorScheme.MATERIAL_DESIGN_BG, R.style.night_md_bg_red, R.string.color_red, false, 16, null),
    ;

    /**
     * Full constructor; every constant reaches it through the bridge constructor below rather than
     * directly.
     */
    ColorTheme(ThemeMode mode, ColorScheme type, int stylesResId, int textRes, boolean appBaseTheme) {
        this.mode = mode;
        this.type = type;
        this.stylesResId = stylesResId;
        this.textRes = textRes;
        this.appBaseTheme = appBaseTheme;
    }

    // Default-argument bridge: bit 0x10 leaves appBaseTheme at false.
    ColorTheme(ThemeMode mode, ColorScheme type, int stylesResId, int textRes, boolean appBaseTheme, int mask, DefaultConstructorMarker marker) {
        // Worked case: with mask 16, 16 & 0x10 is 16, which is non-zero, so false is passed; with
        // mask 0 the given appBaseTheme would go through unchanged.
        this(mode, type, stylesResId, textRes, (mask & 0x10) != 0 ? false : appBaseTheme);
    }

    private final ThemeMode mode;
    private final int stylesResId;
    private final int textRes;
    private final ColorScheme type;
    /**
     * Not final, unlike the other fields, because setAppBaseTheme writes it.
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

    /**
     * Mutates a shared constant, so a value set here stays until set again and is returned by
     * every later getAppBaseTheme call on that constant; nothing here synchronises the write.
     */
    public final void setAppBaseTheme(boolean appBaseTheme) {
        this.appBaseTheme = appBaseTheme;
    }
}
