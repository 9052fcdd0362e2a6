/*
 * Three icon groups, each keeping the int given at its declaration as nameRes; every ThemeIcon
 * constant names one of them as its type.
 */
package com.mk.base.utils.theme;

import com.mk.awake.R;

public enum ThemeCategory {
    DEFAULT(R.string.icon_category_default),
    ANIMALS(R.string.icon_category_animals),
    OBJECTS(R.string.icon_category_objects);

    private final int nameRes;

    ThemeCategory(int nameRes) {
        this.nameRes = nameRes;
    }

    public final int getNameRes() {
        return this.nameRes;
    }
}
