/*
 * Opens the duration picker in the fragment's activity when the reminder value is tapped. It
 * passes on the shared duration, the bounds and the row so the picker's result can update them.
 */
package com.mk.awake.settings

import android.widget.TextView
import durationpicker.DurationSheet
import durationpicker.show
import kotlin.jvm.internal.Ref
import rows.ValueRowBinding

internal class AlarmTimeClickAction(
    private val fragment: SettingsFragment,
    private val duration: Ref.LongRef,
    private val min: Long,
    private val max: Long,
    private val row: ValueRowBinding
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        showAlarmTimePicker(it)
    }

    private fun showAlarmTimePicker(it: TextView) {
        // requireActivity throws if the fragment is no longer attached.
        DurationSheet().show(
            fragment.requireActivity(),
            block = AlarmTimePickerConfig(duration, min, max, row)
        )
    }
}
