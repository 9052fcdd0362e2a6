package com.mk.awake.settings

import app.theme.DateTimeUtils
import com.mk.awake.R
import de.bindIconWithDefaults
import de.bindTitleWithDefaults
import de.bindValueWithDefaults
import de.setOnValueClickListener
import de.setRootVisible
import kotlin.jvm.internal.Ref
import rg.g_2
import zd.ValueRowBinding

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
        row.bindTitleWithDefaults(R.string.alarm_reminder_time)
        // The row is hidden while reminders are off, and the toggle listener changes this
        // visibility later.
        row.setRootVisible(reminderEnabled.element)
        row.bindIconWithDefaults(R.drawable.ic_duration)
        // duration.element is in milliseconds, the same unit the time listener stores.
        row.bindValueWithDefaults(
            text = fragment.getString(R.string.time_earlier, g_2.F0(DateTimeUtils.formatDurationSpans(duration.element, true)))
        )
        row.setOnValueClickListener(
            AlarmTimeClickAction(fragment, duration, min, max, row)
        )
        // Registers this row so that the reminder toggle can show or hide it after binding.
        fragment.setSubscriptionValueView(row)
    }
}
