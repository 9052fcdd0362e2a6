/*
 * Binds a settings group row from a page's title and icon, and navigates to that page when the row
 * is clicked.
 */
package com.mk.awake.settings

import com.mk.awake.util.SettingsPage
import de.bindTitle
import de.bindIconRow
import de.setOnRowClickListener
import rows.ItemRowBinding

/**
 * The page supplies both the displayed resources and the navigation argument, so the row and its
 * destination always match.
 */
internal class SettingsGroupRow(
    private val page: SettingsPage,
    private val fragment: SettingsFragment
) : (ItemRowBinding) -> Unit {
    override fun invoke(row: ItemRowBinding) {
        configureGroupRow(row)
    }

    private fun configureGroupRow(row: ItemRowBinding) {
        row.bindTitle(page.titleRes)
        row.bindIconRow(iconRes = page.drawableRes)
        row.setOnRowClickListener(
            NavigateToPageAction(fragment, page)
        )
    }
}
