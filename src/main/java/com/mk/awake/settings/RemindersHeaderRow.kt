/*
 * Binds the reminders section header with a title and an explanatory subtitle.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindTitle
import de.bindSubtitle
import de.hideContent
import rows.SimpleRowBinding

internal object RemindersHeaderRow : (SimpleRowBinding) -> Unit {
    override fun invoke(row: SimpleRowBinding) {
        configureRemindersHeader(row)
    }

    private fun configureRemindersHeader(row: SimpleRowBinding) {
        row.bindTitle(R.string.reminders)
        row.bindSubtitle(R.string.alarm_reminder_content)
        // The content area is hidden after the title and subtitle are bound, leaving only the
        // header text.
        row.hideContent()
    }
}
