package com.mk.awake.settings

import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.util.SettingsPage
import j1.d_2

/**
 * Navigates to the given settings page through the settings action in MainFragmentDirections.
 */
internal class NavigateToPageAction(
    private val fragment: SettingsFragment,
    private val page: SettingsPage
) : () -> Unit {
    override fun invoke() {
        navigateToSettingsPage()
    }

    private fun navigateToSettingsPage() {
        d_2.a(fragment)
            .O(MainFragmentDirections.actionSettings(page))
    }
}
