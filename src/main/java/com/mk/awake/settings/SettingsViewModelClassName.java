package com.mk.awake.settings;

/**
 * Provides the fully qualified class name of SettingsViewModel.
 */
public final class SettingsViewModelClassName {
    /**
     * This is a literal, so it must change if SettingsViewModel is renamed or moved.
     */
    public static String getClassName() {
        return "com.mk.awake.settings.SettingsViewModel";
    }
}
