/*
 * Reacts to the reminder switch by showing or hiding the reminder time row and asking the view
 * model to reschedule alarms.
 */
package com.mk.awake.settings

import de.setRootVisible

internal class AlarmReminderToggleListener(private val fragment: SettingsFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        applyCheckedChange(isChecked)
    }

    private fun applyCheckedChange(isChecked: Boolean) {
        fragment.subscriptionValueView?.setRootVisible(isChecked)
        fragment.viewModel.rescheduleAlarms()
    }
}
