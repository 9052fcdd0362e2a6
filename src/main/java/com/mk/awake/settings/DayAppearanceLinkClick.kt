/*
 * Handles a tap on a text link by opening the day appearance settings page through the fragment's
 * navigation controller.
 */
package com.mk.awake.settings

import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.util.SettingsPage

internal class DayAppearanceLinkClick(
    private val fragment: SettingsFragment
) : (TextView) -> Unit {

    override fun invoke(textView: TextView) {
        onDayAppearanceClicked()
    }

    /**
     * The NavController is looked up at click time, so the fragment must still sit in a navigation
     * host or findNavController throws.
     */
    private fun onDayAppearanceClicked() {
        fragment.findNavController().
        navigate(MainFragmentDirections.actionToSettings(SettingsPage.GENERAL_APPEARANCE_APP_DAY))
    }

}
