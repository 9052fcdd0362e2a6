/*
 * Binds the dark mode start row with its formatted time and a tap handler that opens the start
 * time picker. It then stores the row on the fragment as dayThemeValueView.
 */
package com.mk.awake.settings

import app.theme.DateTimeUtils
import com.mk.awake.R
import de.bindIcon
import de.bindTitle
import de.bindValue
import de.setOnValueClickListener
import rows.ValueRowBinding

internal class NightStartRow(
    private val duration: Long,
    private val fragment: SettingsFragment
) : (ValueRowBinding) -> Unit {
    override fun invoke(row: ValueRowBinding) {
        configureNightStartRow(row)
    }

    private fun configureNightStartRow(row: ValueRowBinding) {
        row.bindTitle(R.string.dark_mode_start)
        row.bindIcon(R.drawable.ic_clock_start)
        // duration holds the start time, and the same captured value seeds the picker, so the
        // picker opens at the time bound here rather than at one saved later.
        row.bindValue(text = DateTimeUtils.formatHourMinute(duration))
        row.setOnValueClickListener(
            NightStartClickAction(fragment, duration, row)
        )
        fragment.dayThemeValueView = row
    }
}
