package com.mk.awake.settings;

/**
 * Injects a {@link SettingsFragment}.
 */
public interface SettingsFragmentInjector {
    /**
     * Called once per fragment instance, from inject in SettingsFragmentHiltBase.
     */
    void inject(SettingsFragment fragment);
}
