/*
 * Opens the battery optimization settings with the fragment's context, and requireContext throws
 * if the fragment is detached.
 */
package com.mk.awake.settings

import app.theme.openBatteryOptimizationSettings

class BatteryOptimizationAction(
    private val fragment: SettingsFragment
) : () -> Unit {
    override fun invoke() {
        val context = fragment.requireContext()
        openBatteryOptimizationSettings(context)
    }
}
