/*
 * Starts the purchase screen from the premium dialog's context when the positive button is tapped.
 */
package com.mk.awake.settings

import com.mk.base.pay.PayActivity
import prompt.PremiumPromptDialog

internal class PremiumClickAction(private val dialog: PremiumPromptDialog) : () -> Unit {
    override fun invoke() {
        openPurchase()
    }

    private fun openPurchase() {
        PayActivity.companion.start(dialog.requireContext())
    }
}
