/*
 * Sets up the reminder duration picker: title, hour-minute format, starting value, bounds, and a
 * listener that writes the choice back.
 */
package com.mk.awake.settings

import com.mk.awake.R
import durationpicker.DurationSheet
import durationpicker.TimeFormat
import kotlin.jvm.internal.Ref
import rows.ValueRowBinding

internal class AlarmTimePickerConfig(
    private val duration: Ref.LongRef,
    private val min: Long,
    private val max: Long,
    private val row: ValueRowBinding
) : (DurationSheet) -> Unit {
    override fun invoke(sheet: DurationSheet) {
        configureTimePicker(sheet)
    }

    private fun configureTimePicker(sheet: DurationSheet) {
        sheet.title(R.string.alarm_reminder_time)
        sheet.setFormat(TimeFormat.HH_MM)
        // The holder keeps milliseconds and the picker works in seconds, so a 900000 ms holder
        // opens the picker at 900.
        sheet.setInitialDuration(duration.element / 1000)
        // min and max are passed through without conversion.
        sheet.setMinDuration(min)
        sheet.setMaxDuration(max)
        sheet.setDurationListener(
            AlarmTimeChangeListener(row, sheet, duration)
        )
    }
}
