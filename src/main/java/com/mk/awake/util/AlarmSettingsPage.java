package com.mk.awake.util;

/**
 * The pages of the alarm detail screen; passed as the "page" argument of the alarm destination.
 */
public enum AlarmSettingsPage {
    HOME,
    SOUND,
    VIBRATION,
    CLOSE,
    CLOSE_CHALLENGES,
    SNOOZE,
    SNOOZE_CHALLENGES
}
