/*
 * Shows the timer auto-close row when the switch is on and hides it when off. Nothing happens
 * while that view is null.
 */
package com.mk.awake.settings

import de.setRootVisible

class AutoCloseSwitchListener(
    private val fragment: SettingsFragment
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        fragment.timerAutoCloseView?.let {
            it.setRootVisible(p1)
        }
    }
}
