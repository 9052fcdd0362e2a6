package com.mk.base.utils.theme;

import res.StringRes;

/**
 * Groups ThemeIcon constants. nameRes is the label shown for the category.
 */
public enum ThemeCategory {
    DEFAULT(StringRes.icon_category_default),
    ANIMALS(StringRes.icon_category_animals),
    OBJECTS(StringRes.icon_category_objects);

    private final int nameRes;

    ThemeCategory(int nameRes) {
        this.nameRes = nameRes;
    }

    public final int getNameRes() {
        return this.nameRes;
    }
}
