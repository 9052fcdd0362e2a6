/*
 * Binds the dark-mode end row by setting its title, clock icon and formatted time, and opens a
 * time picker when the value is tapped. The picker gets endTime, the device's 12/24-hour setting
 * and the row itself, so it can write back to it. The bound row is also stored on the fragment.
 */
package com.mk.awake.settings

import app.ixlanor.IxlaNor
import app.theme.formatHourMinute
import de.bindIcon
import de.bindTitle
import de.bindValue
import de.setOnValueClickListener
import com.mk.awake.R
import com.mk.awake.util.is24HourFormat
import rows.ValueRowBinding

internal class ValueViewConfigurator(
    private val time: Long,
    private val fragment: SettingsFragment,
    private val endTime: Long
) : Function1<ValueRowBinding, Unit> {
    override fun invoke(bindSettingRow: ValueRowBinding) {
        bindSettingRow.bindTitle(R.string.dark_mode_end)
        bindSettingRow.bindIcon(R.drawable.ic_clock_end)
        bindSettingRow.bindValue(text = formatHourMinute(millis = time))
        // The context and 24-hour setting are read when the value is tapped, not at bind time, so
        // a format change made in between is picked up.
        bindSettingRow.setOnValueClickListener(listener = {
            val context = fragment.requireContext()
            val is24Hour = is24HourFormat(context)
            val ixlaNor = IxlaNor()
            ixlaNor.showIn(
                fragment.requireActivity(),
                null,
                NightEndTimePickerConfig(
                    time = endTime,
                    use24Hour = is24Hour,
                    row = bindSettingRow
                )
            )
        })

        fragment.nightThemeValueView = bindSettingRow
    }
}
