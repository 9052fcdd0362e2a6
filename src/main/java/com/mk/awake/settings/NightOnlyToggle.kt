/*
 * Handles the night-only theme switch: it writes the USE_ONLY_NIGHT_THEME preference and then has
 * the settings fragment check whether the main activity must restart.
 */
package com.mk.awake.settings

import app.theme.AppPrefKey
import app.theme.PreferenceStore

private class NightOnlyToggle(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        setNightOnly(isEnabled)
    }

    private fun setNightOnly(isEnabled: Boolean) {
        // The preference is saved before the restart check runs.
        PreferenceStore.setBooleanPref(AppPrefKey.USE_ONLY_NIGHT_THEME, false)

        fragment.checkMainActivityRestart()
    }

}
