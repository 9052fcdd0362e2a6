/*
 * Binds the fullscreen switch row: title, icon, and a switch tied to the TIMER_OPEN_FULLSCREEN
 * preference.
 */
package com.mk.awake.settings

import prefs.PrefKeys
import com.mk.awake.R
import de.bindIcon
import de.bindTitle
import de.bindSwitch
import rows.SwitchRowBinding

internal object FullscreenSwitchRow : (SwitchRowBinding) -> Unit {
    override fun invoke(row: SwitchRowBinding) {
        configureFullscreenSwitch(row)
    }

    private fun configureFullscreenSwitch(row: SwitchRowBinding) {
        row.bindTitle(R.string.timer_open_in_fullscreen)
        row.bindIcon(R.drawable.ic_fullscreen)
        // With no stored value the switch starts off.
        row.bindSwitch(preference = PrefKeys.TIMER_OPEN_FULLSCREEN, defaultValue = false)
    }
}
