/*
 * Defines each settings screen with a title string, a description string and an icon. The
 * constructor stores these resource ids unchanged and the getters return them as they are. Ordinal
 * and values() follow the declaration order below.
 */
package com.mk.awake.util;

import com.mk.awake.R;

/**
 * The settings screens; passed as the "page" argument of the settings destination.
 */
public enum SettingsPage {
    /**
     * HOME passes R.string.settings as both title and description, so it has no separate
     * description text.
     */
    HOME(R.string.settings, R.string.settings, R.drawable.ic_settings),
    GENERAL(R.string.general, R.string.general_content, R.drawable.ic_settings),
    /**
     * The three appearance entries share ic_appearance and differ only in their strings; DAY and
     * NIGHT use the day and night theme descriptions.
     */
    GENERAL_APPEARANCE_APP(R.string.appearance, R.string.appearance_content, R.drawable.ic_appearance),
    GENERAL_APPEARANCE_APP_DAY(R.string.day_mode, R.string.day_theme_desc, R.drawable.ic_appearance),
    GENERAL_APPEARANCE_APP_NIGHT(R.string.night_mode, R.string.night_theme_desc, R.drawable.ic_appearance),
    /**
     * ALARMS through STOPWATCHES match the sections listed in Functionality, each with its own
     * settings description and the icon of that section.
     */
    ALARMS(R.string.alarms, R.string.alarms_settings_content, R.drawable.ic_alarm),
    CLOCKS(R.string.clocks, R.string.clocks_settings_content, R.drawable.ic_clock),
    TIMERS(R.string.timers, R.string.timers_settings_content, R.drawable.ic_timer),
    STOPWATCHES(R.string.stopwatches, R.string.stopwatches_settings_content, R.drawable.ic_stopwatch),
    /**
     * ACCOUNT, ACCESS and ABOUT each have an icon of their own that no other entry uses.
     */
    ACCOUNT(R.string.account, R.string.account_content, R.drawable.ic_account),
    ACCESS(R.string.necessary_access, R.string.necessary_access_content, R.drawable.ic_system),
    ABOUT(R.string.about_me, R.string.about_me_content, R.drawable.ic_info);

    private final int titleRes;
    private final int descRes;
    private final int drawableRes;

    SettingsPage(int titleRes, int descRes, int drawableRes) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.drawableRes = drawableRes;
    }

    public final int getTitleRes() {
        return titleRes;
    }

    public final int getDescRes() {
        return descRes;
    }

    public final int getDrawableRes() {
        return drawableRes;
    }
}
