package com.mk.awake.settings

import com.mk.awake.R
import com.mk.awake.util.ProBenefit
import fb.DialogType
import lb.PremiumPromptDialog

internal class PremiumDialog(private val benefit: ProBenefit) : (PremiumPromptDialog) -> Unit {
    override fun invoke(dialog: PremiumPromptDialog) {
        configurePremiumDialog(dialog)
    }

    /**
     * The icon, title and description come from the benefit. The positive button opens the
     * purchase screen.
     */
    private fun configurePremiumDialog(dialog: PremiumPromptDialog) {
        dialog.setType(DialogType.DIALOG)
        dialog.setIconRes(benefit.drawableRes)
        dialog.setTitle(benefit.title)
        dialog.setDescription(benefit.description)
        dialog.applyDefaults("")
        dialog.setPositiveButton(R.string.premium, PremiumClickAction(dialog))
    }
}
