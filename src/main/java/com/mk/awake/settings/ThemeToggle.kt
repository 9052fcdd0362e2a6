/*
 * Handles the theme switch by passing its new state to the fragment's theme views and then asking
 * the fragment to check for a main activity restart.
 */
package com.mk.awake.settings

internal class ThemeToggle(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        applyThemeToggle(isEnabled)
    }

    private fun applyThemeToggle(isEnabled: Boolean) {
        // The views are updated before the restart check runs.
        fragment.setThemeViewsEnabled(isEnabled)
        fragment.checkMainActivityRestart()
    }

}
