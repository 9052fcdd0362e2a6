package com.mk.awake.settings

import common.openStoreListing

private class StoreListingAction(
    private val fragment: SettingsFragment
) : () -> Unit {

    override fun invoke() {
        openStore()
    }

    /**
     * requireContext throws if the fragment is detached when this runs.
     */
    private fun openStore() {
        fragment.requireContext().openStoreListing()
    }

}
