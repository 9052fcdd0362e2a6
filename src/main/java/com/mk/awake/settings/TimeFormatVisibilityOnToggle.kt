/*
 * Sets the 24-hour format switch row to GONE when the flag is true and shows it when false.
 */
package com.mk.awake.settings

import android.view.View

class TimeFormatVisibilityOnToggle(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.timeFormat24hSwitch?.root?.visibility = if (!p1) View.VISIBLE else View.GONE
    }
}
