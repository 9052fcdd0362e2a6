package com.mk.awake.settings

import com.mk.awake.R
import dialog.PremiumPromptDialog

private class FeedbackDialogAction(
    private val fragment: SettingsFragment
) : () -> Unit {

    override fun invoke() {
        showFeedbackDialog()
    }

    /**
     * Shows a dialog with cancel and continue buttons. requireContext throws if the fragment is
     * already detached.
     */
    private fun showFeedbackDialog() {
        PremiumPromptDialog().show(fragment.requireContext()) {
            setTitleRes(R.string.mail)
            setMessageRes(R.string.feedback_info)
            setNegativeButton(R.string.cancel)
            setPositiveButton(R.string.action_continue) {}
        }
    }

}
