/*
 * Handles a tap on a text link by opening the night appearance settings page through the
 * fragment's navigation controller.
 */
package com.mk.awake.settings

import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.util.SettingsPage

internal class NightAppearanceLinkClick(
    private val fragment: SettingsFragment
) : (TextView) -> Unit {

    override fun invoke(textView: TextView) {
        onNightAppearanceClicked()
    }

    /**
     * The NavController is looked up at click time, so the fragment must still sit in a navigation
     * host or findNavController throws.
     */
    private fun onNightAppearanceClicked() {
        fragment.findNavController().
        navigate(MainFragmentDirections.actionToSettings(SettingsPage.GENERAL_APPEARANCE_APP_NIGHT))
    }

}
