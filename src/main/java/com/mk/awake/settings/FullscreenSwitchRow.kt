package com.mk.awake.settings

import bd.PrefKeys
import com.mk.awake.R
import de.bindSwitchIconWithDefaults
import de.bindSwitchTitleWithDefaults
import de.bindSwitchWithDefaults
import zd.SwitchRowBinding

internal object FullscreenSwitchRow : (SwitchRowBinding) -> Unit {
    override fun invoke(row: SwitchRowBinding) {
        configureFullscreenSwitch(row)
    }

    private fun configureFullscreenSwitch(row: SwitchRowBinding) {
        row.bindSwitchTitleWithDefaults(R.string.timer_open_in_fullscreen)
        row.bindSwitchIconWithDefaults(R.drawable.ic_fullscreen)
        // Bound to the fullscreen preference, which reads as off until the user stores a value.
        row.bindSwitchWithDefaults(prefKey = PrefKeys.TIMER_OPEN_FULLSCREEN, defaultValue = false)
    }
}
