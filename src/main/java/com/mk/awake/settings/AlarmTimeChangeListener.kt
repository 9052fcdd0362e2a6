/*
 * Takes a new reminder time from the duration picker and converts it to milliseconds. It then
 * updates the row label, the shared duration holder and the stored preference, in that order.
 */
package com.mk.awake.settings

import prefs.PrefKeys
import app.theme.DateTimeUtils
import app.theme.PreferenceStore
import com.mk.awake.R
import durationpicker.DurationSheet
import kotlin.jvm.internal.Ref
import rows.ValueRowBinding

internal class AlarmTimeChangeListener(
    private val row: ValueRowBinding,
    private val sheet: DurationSheet,
    private val duration: Ref.LongRef
) : (Long) -> Unit {
    override fun invoke(newAlarmTime: Long) {
        onAlarmTimeSelected(newAlarmTime)
    }

    private fun onAlarmTimeSelected(newAlarmTime: Long) {
        // The picker reports seconds; the stored value is in milliseconds.
        val millis = newAlarmTime * 1000
        row.value.text = sheet.getString(R.string.time_earlier, DateTimeUtils.formatDurationSpans(millis, false).trim())
        // Writing the shared holder makes the next picker open at this value instead of the one
        // set when the row was bound.
        duration.element = millis
        PreferenceStore.setLongPref(PrefKeys.ALARM_REMINDER_TIME, millis)
    }
}
