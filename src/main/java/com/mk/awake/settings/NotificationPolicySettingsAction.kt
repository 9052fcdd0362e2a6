package com.mk.awake.settings

import common.openNotificationPolicySettings

private class NotificationPolicySettingsAction(
    private val fragment: SettingsFragment
) : () -> Unit {

    override fun invoke() {
        openPolicySettings()
    }

    /**
     * Opens the system notification policy settings. requireContext needs an attached fragment.
     */
    private fun openPolicySettings() {
        fragment.requireContext().openNotificationPolicySettings()
    }

}
