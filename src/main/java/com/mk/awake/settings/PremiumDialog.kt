/*
 * Configures the premium prompt as a dialog that shows one theme's drawable, title and
 * description. Its positive button opens the purchase screen.
 */
package com.mk.awake.settings

import com.mk.awake.R
import app.theme.ThemeInfo
import com.maxkeppeler.sheets.core.SheetStyle
import prompt.PremiumPromptDialog

internal class PremiumDialog(private val benefit: ThemeInfo) : (PremiumPromptDialog) -> Unit {
    override fun invoke(dialog: PremiumPromptDialog) {
        configurePremiumDialog(dialog)
    }

    private fun configurePremiumDialog(dialog: PremiumPromptDialog) {
        dialog.style(SheetStyle.DIALOG)
        dialog.drawable(benefit.drawableRes)
        dialog.title(benefit.title)
        dialog.content(benefit.description)
        dialog.onNegative("")
        // The click action keeps the dialog so it can get a context when the button is pressed.
        dialog.onPositive(R.string.premium, PremiumClickAction(dialog))
    }
}
