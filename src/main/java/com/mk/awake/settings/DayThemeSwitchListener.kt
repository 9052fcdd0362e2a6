/*
 * Stores false for the day-only theme preference and then asks the fragment to check for a main
 * activity restart.
 */
package com.mk.awake.settings

import app.theme.AppPrefKey
import app.theme.PreferenceStore

class DayThemeSwitchListener(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        PreferenceStore.setBooleanPref(AppPrefKey.USE_ONLY_DAY_THEME, false)
        fragment.checkMainActivityRestart()
    }
}
