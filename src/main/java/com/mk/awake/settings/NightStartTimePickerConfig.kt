/*
 * Prepares the IxlaNor picker for the night start time: starting time, 12- or 24-hour display, and
 * a listener that saves the result and relabels the row.
 */
package com.mk.awake.settings

import app.ixlanor.IxlaNor
import rows.ValueRowBinding

internal class NightStartTimePickerConfig(
    private val time: Long,
    private val use24Hour: Boolean,
    private val row: ValueRowBinding
) : (IxlaNor) -> Unit {
    override fun invoke(sheet: IxlaNor) {
        configureNightStartPicker(sheet)
    }

    private fun configureNightStartPicker(sheet: IxlaNor) {
        sheet.setTime(time)
        sheet.setUse24Hour(use24Hour)
        sheet.setListener(
            NightStartTimeChangeListener(row)
        )
    }
}
