/*
 * Binds the auto-close duration row, shows the duration as minutes and seconds, and opens its
 * editor on tap.
 */
package com.mk.awake.settings

import app.theme.DateTimeUtils
import com.mk.awake.R
import de.bindIcon
import de.bindTitle
import de.bindValue
import de.setOnValueClickListener
import rows.ValueRowBinding

/**
 * duration is captured once when the row is bound, and AutoCloseRowClickListener gets this same
 * value along with the row.
 */
internal class AutoCloseDurationRow(
    private val duration: Long,
    private val fragment: SettingsFragment
) : (ValueRowBinding) -> Unit {
    override fun invoke(row: ValueRowBinding) {
        configureAutoCloseRow(row)
    }

    private fun configureAutoCloseRow(row: ValueRowBinding) {
        row.bindTitle(R.string.timer_auto_close_duration)
        row.bindIcon(R.drawable.ic_duration)
        row.bindValue(text = DateTimeUtils.formatMinutesSeconds(duration))
        row.setOnValueClickListener(
            AutoCloseRowClickListener(fragment, duration, row)
        )
    }
}
