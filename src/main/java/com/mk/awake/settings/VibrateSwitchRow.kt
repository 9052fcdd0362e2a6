/*
 * Binds the vibrate switch row: title, icon, and a switch tied to the TIMER_VIBRATE preference.
 */
package com.mk.awake.settings

import prefs.PrefKeys
import com.mk.awake.R
import de.bindIcon
import de.bindTitle
import de.bindSwitch
import rows.SwitchRowBinding

internal object VibrateSwitchRow : (SwitchRowBinding) -> Unit {
    override fun invoke(row: SwitchRowBinding) {
        configureVibrateSwitch(row)
    }

    private fun configureVibrateSwitch(row: SwitchRowBinding) {
        row.bindTitle(R.string.timer_vibrate)
        row.bindIcon(R.drawable.ic_vibration)
        // The switch starts off when the preference has never been set.
        row.bindSwitch(preference = PrefKeys.TIMER_VIBRATE, defaultValue = false)
    }
}
