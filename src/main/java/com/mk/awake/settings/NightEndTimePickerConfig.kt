/*
 * Prepares the IxlaNor picker for the night end time: starting time, 12- or 24-hour display, and a
 * listener that saves the result and relabels the row.
 */
package com.mk.awake.settings

import app.ixlanor.IxlaNor
import rows.ValueRowBinding

internal class NightEndTimePickerConfig(
    private val time: Long,
    private val use24Hour: Boolean,
    private val row: ValueRowBinding
) : (IxlaNor) -> Unit {
    override fun invoke(sheet: IxlaNor) {
        configureNightEndPicker(sheet)
    }

    private fun configureNightEndPicker(sheet: IxlaNor) {
        sheet.setTime(time)
        sheet.setUse24Hour(use24Hour)
        sheet.setListener(
            NightEndTimeChangeListener(row)
        )
    }
}
