/*
 * Opens the privacy policy link, read from a string resource, in a custom tab using the fragment's
 * context.
 */
package com.mk.awake.settings

import app.theme.openCustomTab
import com.mk.awake.R

internal class PrivacyClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        openPrivacyPolicy()
    }

    private fun openPrivacyPolicy() {
        openCustomTab(fragment.requireContext(), fragment.getString(R.string.privacy_policy_url))
    }
}
