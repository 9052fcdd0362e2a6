package com.mk.awake.util;

/**
 * The pages of the bedtime detail screen; passed as the "page" argument of the bedtime destination.
 */
public enum BedTimeSettingsPage {
    HOME,
    SOUND
}
