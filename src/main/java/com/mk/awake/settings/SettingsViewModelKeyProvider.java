package com.mk.awake.settings;

/**
 * Provides the class name of SettingsViewModel as its key.
 */
public final class SettingsViewModelKeyProvider {
    /**
     * The key depends only on the literal name in SettingsViewModelClassName.
     */
    public static String getViewModelKey() {
        return (dagger.internal.Preconditions.checkNotNullFromProvides(SettingsViewModelClassName.getClassName()));
    }
}
