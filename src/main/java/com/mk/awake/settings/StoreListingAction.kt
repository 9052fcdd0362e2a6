/*
 * Opens the app's store listing from the fragment's context when invoked.
 */
package com.mk.awake.settings

import app.theme.openStoreListing

internal class StoreListingAction(
    private val fragment: SettingsFragment
) : () -> Unit {

    override fun invoke() {
        openStore()
    }

    private fun openStore() {
        // requireContext throws if the fragment is detached.
        openStoreListing(fragment.requireContext())
    }

}
