package com.mk.awake.settings

import app.theme.DateTimeUtils
import com.mk.awake.R
import de.bindIconWithDefaults
import de.bindTitleWithDefaults
import de.bindValueWithDefaults
import de.setOnValueClickListener
import zd.ValueRowBinding

/**
 * Binds the auto-close row. The duration is shown as minutes and seconds, and the same value is
 * passed to the click action.
 */
internal class AutoCloseDurationRow(
    private val duration: Long,
    private val fragment: SettingsFragment
) : (ValueRowBinding) -> Unit {
    override fun invoke(row: ValueRowBinding) {
        configureAutoCloseRow(row)
    }

    private fun configureAutoCloseRow(row: ValueRowBinding) {
        row.bindTitleWithDefaults(R.string.timer_auto_close_duration)
        row.bindIconWithDefaults(R.drawable.ic_duration)
        row.bindValueWithDefaults(text = DateTimeUtils.formatMinutesSeconds(duration))
        row.setOnValueClickListener(
            AutoCloseClickAction(fragment, duration, row)
        )
    }
}
