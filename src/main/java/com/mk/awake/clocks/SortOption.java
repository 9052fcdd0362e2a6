/*
 * Lists four clock sort orders. Each order pairs a drawable resource id with a string resource id,
 * and the two getters return those ids unchanged, for example NAME_DESC gives ic_text_desc and
 * name_descending.
 */
package com.mk.awake.clocks;

import com.mk.awake.R;

public enum SortOption {
    TIME_ASC(R.drawable.ic_time_asc, R.string.time_ascending),
    TIME_DESC(R.drawable.ic_time_desc, R.string.time_descending),
    NAME_ASC(R.drawable.ic_text_asc, R.string.name_ascending),
    NAME_DESC(R.drawable.ic_text_desc, R.string.name_descending);

    private final int drawableRes;
    private final int textRes;

    SortOption(int drawableRes, int textRes) {
        this.drawableRes = drawableRes;
        this.textRes = textRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }

    public final int getTextRes() {
        return textRes;
    }
}
