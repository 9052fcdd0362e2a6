package com.mk.awake.settings

import bd.PrefKeys
import com.mk.awake.R
import de.bindSwitchIconWithDefaults
import de.bindSwitchTitleWithDefaults
import de.bindSwitchWithDefaults
import zd.SwitchRowBinding

internal object VibrateSwitchRow : (SwitchRowBinding) -> Unit {
    override fun invoke(row: SwitchRowBinding) {
        configureVibrateSwitch(row)
    }

    private fun configureVibrateSwitch(row: SwitchRowBinding) {
        row.bindSwitchTitleWithDefaults(R.string.timer_vibrate)
        row.bindSwitchIconWithDefaults(R.drawable.ic_vibration)
        // Bound to the vibrate preference, which reads as off until the user stores a value.
        row.bindSwitchWithDefaults(prefKey = PrefKeys.TIMER_VIBRATE, defaultValue = false)
    }
}
