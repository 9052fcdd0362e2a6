/*
 * Opens the terms and conditions link, read from a string resource, in a custom tab using the
 * fragment's context.
 */
package com.mk.awake.settings

import app.theme.openCustomTab
import com.mk.awake.R

internal class TermsClickAction(private val fragment: SettingsFragment) : () -> Unit {
    override fun invoke() {
        openTerms()
    }

    private fun openTerms() {
        openCustomTab(fragment.requireContext(), fragment.getString(R.string.terms_and_conditions_url))
    }
}
