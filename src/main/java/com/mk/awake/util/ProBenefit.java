/*
 * Lists the premium plan's benefits, each with an icon, a title string and a description string as
 * resource ids. The constructor stores them unchanged and the ThemeInfo getters return them, so a
 * screen can render any benefit through ThemeInfo alone.
 */
package com.mk.awake.util;

import app.theme.ThemeInfo;

import com.mk.awake.R;

/**
 * What the premium plan adds; shown on the plan screen (FeatureLists entries) and in the prompts
 * where a free user reaches a limit.
 */
public enum ProBenefit implements ThemeInfo {
    /**
     * Both challenge benefits share the ic_challenge icon; only their title and description
     * strings tell them apart.
     */
    PREMIUM_CHALLENGES(R.drawable.ic_challenge, R.string.benefit_premium_challenges, R.string.benefit_premium_challenges_content),
    UNLIMITED_CHALLENGES(R.drawable.ic_challenge, R.string.benefit_unlimited_challenges, R.string.benefit_unlimited_challenges_content),
    ADVANCED_ALARM_MANAGEMENT(R.drawable.ic_alarm, R.string.benefit_advanced_alarm_management, R.string.benefit_advanced_alarm_management_content),
    UNLIMITED_TIMERS(R.drawable.ic_timer, R.string.benefit_unlimited_timers, R.string.benefit_unlimited_timers_content);

    private final int drawableRes;
    private final int title;
    private final int description;

    ProBenefit(int drawableRes, int title, int description) {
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
