/*
 * Opens the system notification policy settings from the fragment's context when the action is
 * invoked.
 */
package com.mk.awake.settings

import app.theme.openNotificationPolicySettings

internal class NotificationPolicySettingsAction(
    private val fragment: SettingsFragment
) : () -> Unit {

    override fun invoke() {
        openPolicySettings()
    }

    /**
     * requireContext throws if the fragment is no longer attached.
     */
    private fun openPolicySettings() {
        openNotificationPolicySettings(fragment.requireContext())
    }

}
