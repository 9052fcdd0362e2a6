/*
 * Gets the fragment's context and passes it to requestAccessIfNeeded each time it is invoked.
 */
package com.mk.awake.settings

import app.theme.requestAccessIfNeeded

class AccessRequestAction(
    private val fragment: SettingsFragment
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        requestAccessIfNeeded(context)
    }
}
