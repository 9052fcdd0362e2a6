/*
 * Binds the timer adjustment row's title, subtitle, icon and current value, and a tap on the value
 * opens a duration sheet in minutes and seconds. A picked duration updates the row text and is
 * saved in milliseconds under TIMER_CHANGE_DURATION. After that, the view model reschedules
 * alarms.
 */
package com.mk.awake.settings

import app.theme.DateTimeUtils
import app.theme.PreferenceStore
import rows.ValueRowBinding
import com.mk.awake.R
import durationpicker.DurationSheet
import durationpicker.show
import durationpicker.TimeFormat
import prefs.PrefKeys
import de.bindIcon
import de.bindSubtitle
import de.bindValue
import de.bindTitle
import de.setOnValueClickListener

class TimerItemBuilder(
    private val duration: Long,
    private val fragment: SettingsFragment
) : (ValueRowBinding) -> Unit {
    override fun invoke(p1: ValueRowBinding) {
            p1.bindTitle(R.string.timer_time_adjustment)
            p1.bindSubtitle(R.string.timer_time_adjustment_content)
            p1.bindIcon(R.drawable.ic_duration)
            // duration is in milliseconds, which is the same unit as the value this row stores.
            p1.bindValue(text = DateTimeUtils.formatMinutesSeconds(duration))
            p1.setOnValueClickListener {
                // requireActivity throws if the fragment is detached when the value is tapped.
                DurationSheet().show(fragment.requireActivity()) {
                    title(R.string.timer_time_adjustment)
                    setFormat(TimeFormat.MM_SS)
                    // The sheet starts in seconds, so 90000 ms opens it at 90 s. Unlike the
                    // auto-close sheet, no minimum or maximum is set here.
                    setInitialDuration(duration / 1000)
                    setDurationListener { newValue ->
                        // The picker works in seconds, the stored value is in milliseconds
                        val time = newValue * 1000
                        // A pick of 75 s arrives here as 75000 ms, and that value is both
                        // formatted for the row and stored.
                        p1.value.text = DateTimeUtils.formatMinutesSeconds(time)
                        PreferenceStore.setLongPref(PrefKeys.TIMER_CHANGE_DURATION, time)
                        // This runs after the preference is saved, so a reschedule that reads
                        // TIMER_CHANGE_DURATION sees the newly picked value.
                        fragment.viewModel.rescheduleAlarms()
                    }
                }
            }
        }
}
