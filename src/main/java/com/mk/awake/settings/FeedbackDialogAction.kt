/*
 * Shows a feedback dialog with a mail title, an info text, and cancel and continue buttons, built
 * in the fragment's context.
 */
package com.mk.awake.settings

import com.mk.awake.R
import prompt.PremiumPromptDialog

internal class FeedbackDialogAction(
    private val fragment: SettingsFragment
) : () -> Unit {

    override fun invoke() {
        showFeedbackDialog()
    }

    private fun showFeedbackDialog() {
        // requireContext throws if the fragment is detached, so this must only run while the
        // fragment is attached.
        PremiumPromptDialog().show(fragment.requireContext()) {
            title(R.string.mail)
            content(R.string.feedback_info)
            onNegative(R.string.cancel)
            onPositive(R.string.action_continue) {}
        }
    }

}
