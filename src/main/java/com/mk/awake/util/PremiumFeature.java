package com.mk.awake.util;

import app.theme.ThemeInfo;

import com.mk.awake.R;

/**
 * Features that only the premium plan unlocks; each gives the icon, title and text of its prompt.
 */
public enum PremiumFeature implements ThemeInfo {
    THEMES;

    @Override
    public int getDrawableRes() {
        return R.drawable.ic_appearance;
    }

    @Override
    public int getTitle() {
        return R.string.benefit_themes;
    }

    @Override
    public int getDescription() {
        return R.string.benefit_themes_content;
    }
}
