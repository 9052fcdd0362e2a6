/*
 * Handles the day-only theme switch: it writes the USE_ONLY_DAY_THEME preference and then has the
 * settings fragment check whether the main activity must restart.
 */
package com.mk.awake.settings

import app.theme.AppPrefKey
import app.theme.PreferenceStore

private class DayOnlyToggle(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        setDayOnly(isEnabled)
    }

    private fun setDayOnly(isEnabled: Boolean) {
        // The preference is saved before the restart check runs.
        PreferenceStore.setBooleanPref(AppPrefKey.USE_ONLY_DAY_THEME, false)

        fragment.checkMainActivityRestart()
    }

}
