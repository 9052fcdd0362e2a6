/*
 * On a click, opens a duration sheet in minutes and seconds that starts at the stored auto-close
 * duration. When the user picks a value, the row shows the new time and the preference store saves
 * it in milliseconds.
 */
package com.mk.awake.settings

import android.widget.TextView
import app.theme.DateTimeUtils
import app.theme.PreferenceStore
import rows.ValueRowBinding
import com.mk.awake.R
import durationpicker.DurationSheet
import durationpicker.show
import durationpicker.TimeFormat
import java.util.concurrent.TimeUnit
import prefs.PrefKeys

class AutoCloseRowClickListener(
    private val fragment: SettingsFragment,
    private val duration: Long,
    private val row: ValueRowBinding
) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        DurationSheet().show(fragment.requireActivity()) {
            title(R.string.timer_auto_close_duration)
            setFormat(TimeFormat.MM_SS)
            // duration is in milliseconds and the sheet works in seconds, so 90000 ms opens the
            // sheet at 90 s.
            setInitialDuration(duration / 1000)
            // Limits in seconds: 10 s up to 2 min
            setMinDuration(10)
            // The upper limit is 120 s.
            setMaxDuration(TimeUnit.MINUTES.toSeconds(2))
            setDurationListener { newValue ->
                val time = newValue * 1000
                // A pick of 45 s becomes 45000 ms here. That value is formatted for the row and
                // stored under TIMER_AUTO_CLOSE_DURATION.
                row.value.text = DateTimeUtils.formatMinutesSeconds(time)
                PreferenceStore.setLongPref(PrefKeys.TIMER_AUTO_CLOSE_DURATION, time)
            }
        }
    }
}
