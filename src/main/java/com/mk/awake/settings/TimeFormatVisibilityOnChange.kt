/*
 * Shows the 24-hour format switch row when the flag is false and sets it to GONE when true.
 */
package com.mk.awake.settings

import android.view.View

class TimeFormatVisibilityOnChange(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.timeFormat24hSwitch?.root?.visibility = if (!p1) View.VISIBLE else View.GONE
    }
}
