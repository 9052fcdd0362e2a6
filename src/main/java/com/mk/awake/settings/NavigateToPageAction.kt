/*
 * Navigates to the settings destination for one page through the fragment's navigation controller
 * when a group row is clicked.
 */
package com.mk.awake.settings

import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.util.SettingsPage
import androidx.navigation.fragment.findNavController

internal class NavigateToPageAction(
    private val fragment: SettingsFragment,
    private val page: SettingsPage
) : () -> Unit {
    override fun invoke() {
        navigateToSettingsPage()
    }

    private fun navigateToSettingsPage() {
        // findNavController throws if the fragment is not hosted in a navigation graph.
        fragment.findNavController()
            .navigate(MainFragmentDirections.actionToSettings(page))
    }
}
