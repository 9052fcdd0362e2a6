package com.mk.awake.settings

import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.util.SettingsPage
import j1.d_2

/**
 * Navigates to the given settings page through the main-fragment settings action.
 */
internal class PageNavigateAction(
    private val fragment: SettingsFragment,
    private val page: SettingsPage
) : () -> Unit {
    override fun invoke() {
        navigateToPage()
    }

    private fun navigateToPage() {
        d_2.a(fragment)
            .O(MainFragmentDirections.actionSettings(page))
    }
}
