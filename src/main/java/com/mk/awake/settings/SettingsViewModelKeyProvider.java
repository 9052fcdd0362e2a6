package com.mk.awake.settings;

/**
 * Provides the class name of SettingsViewModel as its key.
 */
public final class SettingsViewModelKeyProvider implements vf.a_2 {
    /**
     * The key depends only on the literal name in SettingsViewModelClassName.
     */
    public static String getViewModelKey() {
        return (nf.b_2.c(SettingsViewModelClassName.getClassName()));
    }
}
