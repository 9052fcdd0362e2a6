package com.mk.base.utils.theme;

import res.StringRes;

/**
 * Groups ColorTheme constants. titleRes is the title shown for the group.
 */
public enum ColorScheme {
    DEFAULT_APP_COLORS(StringRes.scheme_default_app_colors),
    MIXED_COLOR(StringRes.scheme_mixed_color),
    SINGLE_COLOR_DARK(StringRes.scheme_single_color_dark),
    MATERIAL_DESIGN_BG(StringRes.scheme_material_design_bg),
    SINGLE_COLOR_SATURATED(StringRes.scheme_single_color_saturated);

    ColorScheme(int titleRes) {
        this.titleRes = titleRes;
    }

    private final int titleRes;

    public final int getTitleRes() {
        return this.titleRes;
    }
}
