package com.mk.awake.settings

import com.mk.awake.R
import common.openCustomTab

private class SocialProfilesAction(
    private val fragment: SettingsFragment
) : () -> Unit {

    override fun invoke() {
        openSocialProfiles()
    }

    /**
     * The URL comes from a string resource and opens in a custom tab.
     */
    private fun openSocialProfiles() {
        fragment.requireContext()
            .openCustomTab(fragment.getString(R.string.url_social_profiles))
    }

}
