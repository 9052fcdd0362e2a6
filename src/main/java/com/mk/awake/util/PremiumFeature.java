package com.mk.awake.util;

import app.theme.ThemeInfo;

import com.mk.awake.R;

/**
 * Features that only the premium plan unlocks; each gives the icon, title and text of its prompt.
 */
public enum PremiumFeature implements ThemeInfo {
    THEMES(R.drawable.ic_appearance, R.string.benefit_themes, R.string.benefit_themes_content);

    private final int drawableRes;
    private final int title;
    private final int description;

    PremiumFeature(int drawableRes, int title, int description) {
        this.drawableRes = drawableRes;
        this.title = title;
        this.description = description;
    }

    @Override
    public int getDrawableRes() {
        return drawableRes;
    }

    @Override
    public int getTitle() {
        return title;
    }

    @Override
    public int getDescription() {
        return description;
    }
}
