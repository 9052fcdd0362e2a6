/*
 * Lists five colour scheme kinds, each keeping the int given at its declaration as titleRes and
 * returning it from getTitleRes; ColorTheme constants name one of these as their type.
 */
package com.mk.base.utils.theme;

import com.mk.awake.R;

public enum ColorScheme {
    DEFAULT_APP_COLORS(R.string.scheme_default_app_colors),
    MIXED_COLOR(R.string.scheme_mixed_color),
    SINGLE_COLOR_DARK(R.string.scheme_single_color_dark),
    MATERIAL_DESIGN_BG(R.string.scheme_material_design_bg),
    SINGLE_COLOR_SATURATED(R.string.scheme_single_color_saturated);

    ColorScheme(int titleRes) {
        this.titleRes = titleRes;
    }

    private final int titleRes;

    public final int getTitleRes() {
        return this.titleRes;
    }
}
