/*
 * Binds a settings page into an item row and makes the row open that page when tapped. The page
 * supplies the title and icon resources, and the same page and fragment are handed to a nested
 * click action. That action finds the navigation controller only when the row is tapped.
 */
package com.mk.awake.settings

import androidx.navigation.fragment.findNavController
import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.util.SettingsPage
import de.bindTitle
import de.bindIconRow
import de.setOnRowClickListener
import rows.ItemRowBinding

/**
 * Adds a settings page group row that opens the page.
 */
private class PageGroupSection2(
    private val page: SettingsPage,
    private val fragment: SettingsFragment
) : (ItemRowBinding) -> Unit {

    override fun invoke(row: ItemRowBinding) {
        addPageGroup(row)
    }

    /**
     * Title and icon come from the same page that the click action opens, so the row and its
     * target always match.
     */
    private fun addPageGroup(row: ItemRowBinding) {
        row.bindTitle(page.titleRes)
        row.bindIconRow(page.drawableRes)

        row.setOnRowClickListener(PageNavigationAction(fragment, page))
    }

    /**
     * Navigate to a page.
     */
    private class PageNavigationAction(
        private val fragment: SettingsFragment,
        private val page: SettingsPage
    ) : () -> Unit {

        override fun invoke() {
            navigateToPage()
        }

        /**
         * The NavController is looked up per tap, so the fragment must still sit in a navigation
         * host or findNavController throws.
         */
        private fun navigateToPage() {
            fragment.findNavController()
                .navigate(MainFragmentDirections.actionToSettings(page))
        }

    }

}
