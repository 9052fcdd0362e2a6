/*
 * Saves a picked night start time and shows it on the row.
 */
package com.mk.awake.settings

import app.theme.AppPrefKey
import app.theme.DateTimeUtils
import app.theme.PreferenceStore
import de.bindValue
import rows.ValueRowBinding

internal class NightStartTimeChangeListener(private val row: ValueRowBinding) : (Long, Int, Int) -> Unit {
    override fun invoke(currentTime: Long, hour: Int, minute: Int) {
        onNightStartTimeSet(currentTime, hour, minute)
    }

    private fun onNightStartTimeSet(currentTime: Long, hour: Int, minute: Int) {
        // Stores 1000 less than currentTime and formats the label from that same value; for a
        // currentTime of 3600000, both the pref and the label use 3599000.
        PreferenceStore.setLongPref(AppPrefKey.NIGHT_MODE_AUTOMATIC_TIME_START, currentTime - 1000)
        row.bindValue(text = DateTimeUtils.formatHourMinute(currentTime - 1000))
    }
}
