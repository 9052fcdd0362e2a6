package com.mk.awake.settings

import com.mk.awake.R
import de.bindHeaderTitleWithDefaults
import de.bindSubtitleWithDefaults
import de.hideContent
import zd.SimpleRowBinding

internal object RemindersHeaderRow : (SimpleRowBinding) -> Unit {
    override fun invoke(row: SimpleRowBinding) {
        configureRemindersHeader(row)
    }

    private fun configureRemindersHeader(row: SimpleRowBinding) {
        row.bindHeaderTitleWithDefaults(R.string.reminders)
        row.bindSubtitleWithDefaults(R.string.alarm_reminder_content)
        // The header shows only its title and subtitle, so the content area is hidden.
        row.hideContent()
    }
}
