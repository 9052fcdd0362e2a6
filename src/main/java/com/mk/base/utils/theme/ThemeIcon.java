/*
 * Catalogue of icon choices, each tied to a ThemeCategory, a name value and an optional drawable
 * value. DEFAULT goes through the bridge constructor with mask 4, so it is the only constant whose
 * drawableRes is null; the others use the three-argument constructor with a boxed value.
 */
package com.mk.base.utils.theme;

import com.mk.awake.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ThemeIcon {
    DEFAULT(ThemeCategory.DEFAULT, R.string.icon_default, null, 4, null),
    CATS(ThemeCategory.ANIMALS, R.string.icon_cats, Integer.valueOf(R.drawable.ic_cats)),
    DOGS(ThemeCategory.ANIMALS, R.string.icon_dogs, Integer.valueOf(R.drawable.ic_dogs)),
    PARROTS(ThemeCategory.ANIMALS, R.string.icon_parrots, Integer.valueOf(R.drawable.ic_parrots)),
    STARS(ThemeCategory.OBJECTS, R.string.icon_stars, Integer.valueOf(R.drawable.ic_stars)),
    CIRCLES(ThemeCategory.OBJECTS, R.string.icon_circles, Integer.valueOf(R.drawable.ic_circles));

    private final int nameRes;
    private final ThemeCategory type;

    ThemeIcon(ThemeCategory type, int nameRes, Integer drawableRes) {
        this.type = type;
        this.nameRes = nameRes;
        this.drawableRes = drawableRes;
    }

    // Default-argument bridge: bit 4 leaves drawableRes unset (null).
    ThemeIcon(ThemeCategory type, int nameRes, Integer drawableRes, int mask, DefaultConstructorMarker marker) {
        // Worked case: DEFAULT passes mask 4, and 4 & 4 is 4, so null is stored whatever
        // drawableRes was given.
        this(type, nameRes, (mask & 4) != 0 ? null : drawableRes);
    }

    /**
     * Boxed Integer so it can hold null; getDrawableRes returns null for DEFAULT alone, so callers
     * must check before using the value.
     */
    private final Integer drawableRes;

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
