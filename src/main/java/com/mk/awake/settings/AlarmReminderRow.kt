/*
 * Builds the alarm reminder value row: title, icon, and an "earlier" label formatted from the
 * shared duration, plus a tap handler that opens the duration picker. The row is then stored on
 * the fragment so the reminder toggle can show or hide it later.
 */
package com.mk.awake.settings

import app.theme.DateTimeUtils
import com.mk.awake.R
import de.bindIcon
import de.bindTitle
import de.bindValue
import de.setOnValueClickListener
import de.setRootVisible
import kotlin.jvm.internal.Ref
import rows.ValueRowBinding

internal class AlarmReminderRow(
    private val reminderEnabled: Ref.BooleanRef,
    private val fragment: SettingsFragment,
    private val duration: Ref.LongRef,
    private val min: Long,
    private val max: Long
) : (ValueRowBinding) -> Unit {
    override fun invoke(row: ValueRowBinding) {
        configureAlarmReminderRow(row)
    }

    private fun configureAlarmReminderRow(row: ValueRowBinding) {
        row.bindTitle(R.string.alarm_reminder_time)
        // The row is hidden while reminders are off; AlarmReminderToggleListener changes this
        // later through the stored row.
        row.setRootVisible(reminderEnabled.element)
        row.bindIcon(R.drawable.ic_duration)
        row.bindValue(
            text = fragment.getString(R.string.time_earlier, DateTimeUtils.formatDurationSpans(duration.element, true).trim())
        )
        row.setOnValueClickListener(
            AlarmTimeClickAction(fragment, duration, min, max, row)
        )
        // If the toggle fires before this assignment, its null-safe call leaves the row alone.
        fragment.subscriptionValueView = row
    }
}
