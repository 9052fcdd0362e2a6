/*
 * On tap, reads the device's 24-hour setting and opens the IxlaNor picker in the fragment's
 * activity. The picker is set up for the night start time, with the bound time and the row to
 * update.
 */
package com.mk.awake.settings

import android.widget.TextView
import com.mk.awake.util.is24HourFormat
import app.ixlanor.IxlaNor
import rows.ValueRowBinding

internal class NightStartClickAction(
    private val fragment: SettingsFragment,
    private val duration: Long,
    private val row: ValueRowBinding
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        showNightStartPicker(it)
    }

    private fun showNightStartPicker(it: TextView) {
        // This is read on each tap, so a change to the clock format applies the next time the
        // picker opens.
        val use24Hour = fragment.requireContext().is24HourFormat()
        IxlaNor().showIn(
            fragment.requireActivity(),
            null,
            NightStartTimePickerConfig(duration, use24Hour, row)
        )
    }
}
