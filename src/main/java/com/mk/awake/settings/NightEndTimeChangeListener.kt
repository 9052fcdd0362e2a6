/*
 * Saves a picked night end time and shows it on the row.
 */
package com.mk.awake.settings

import app.theme.AppPrefKey
import app.theme.DateTimeUtils
import app.theme.PreferenceStore
import de.bindValue
import rows.ValueRowBinding

internal class NightEndTimeChangeListener(private val row: ValueRowBinding) : (Long, Int, Int) -> Unit {
    override fun invoke(currentTime: Long, hour: Int, minute: Int) {
        onNightEndTimeSet(currentTime, hour, minute)
    }

    private fun onNightEndTimeSet(currentTime: Long, hour: Int, minute: Int) {
        // The saved value is 1000 below currentTime, and the label is formatted from that same
        // shifted value, so the row shows exactly what is stored.
        PreferenceStore.setLongPref(AppPrefKey.NIGHT_MODE_AUTOMATIC_TIME_END, currentTime - 1000)
        row.bindValue(text = DateTimeUtils.formatHourMinute(currentTime - 1000))
    }
}
