/*
 * Navigates to the settings destination for one page through the fragment's navigation controller
 * when a page row is clicked.
 */
package com.mk.awake.settings

import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.util.SettingsPage
import androidx.navigation.fragment.findNavController

internal class PageNavigateAction(
    private val fragment: SettingsFragment,
    private val page: SettingsPage
) : () -> Unit {
    override fun invoke() {
        navigateToPage()
    }

    private fun navigateToPage() {
        // findNavController throws if the fragment is not in a navigation host.
        fragment.findNavController()
            .navigate(MainFragmentDirections.actionToSettings(page))
    }
}
