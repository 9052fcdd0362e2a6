/*
 * Opens the social profiles address, read from a string resource, in a custom tab using the
 * fragment's context.
 */
package com.mk.awake.settings

import com.mk.awake.R
import app.theme.openCustomTab

internal class SocialProfilesAction(
    private val fragment: SettingsFragment
) : () -> Unit {

    override fun invoke() {
        openSocialProfiles()
    }

    private fun openSocialProfiles() {
        // requireContext throws if the fragment is detached.
        openCustomTab(fragment.requireContext(), fragment.getString(R.string.url_social_profiles))
    }

}
