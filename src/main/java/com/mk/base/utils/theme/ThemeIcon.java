package com.mk.base.utils.theme;

import internal.DefaultConstructorMarker;

import res.DrawableRes;
import res.StringRes;

/**
 * Each icon belongs to one ThemeCategory. DEFAULT is the only constant without a drawable.
 */
public enum ThemeIcon {
    /**
     * Mask 4 forces drawableRes to null, so DEFAULT always has a null drawable.
     */
    DEFAULT(ThemeCategory.DEFAULT, StringRes.icon_default, null, 4, null),
    CATS(ThemeCategory.ANIMALS, StringRes.icon_cats, Integer.valueOf(DrawableRes.ic_cats)),
    DOGS(ThemeCategory.ANIMALS, StringRes.icon_dogs, Integer.valueOf(DrawableRes.ic_dogs)),
    PARROTS(ThemeCategory.ANIMALS, StringRes.icon_parrots, Integer.valueOf(DrawableRes.ic_parrots)),
    STARS(ThemeCategory.OBJECTS, StringRes.icon_stars, Integer.valueOf(DrawableRes.ic_stars)),
    CIRCLES(ThemeCategory.OBJECTS, StringRes.icon_circles, Integer.valueOf(DrawableRes.ic_circles));

    private final int nameRes;
    private final ThemeCategory type;

    ThemeIcon(ThemeCategory type, int nameRes, Integer drawableRes) {
        this.type = type;
        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
    }

    // Default-argument bridge: bit 4 leaves drawableRes unset (null).
    ThemeIcon(ThemeCategory type, int nameRes, Integer drawableRes, int mask, DefaultConstructorMarker marker) {
        this(type, nameRes, (mask & 4) != 0 ? null : drawableRes);
    }

    private final Integer drawableRes;

    /**
     * Returns null only for DEFAULT. Check for null before using the result as a drawable id.
     */
    public final Integer getDrawableRes() {
        return this.drawableRes;
    }

    public final int getNameRes() {
        return this.nameRes;
    }

    public final ThemeCategory getType() {
        return this.type;
    }
}
