/*
 * Binds a settings page row from the page's title, description and icon. On click it opens that
 * page's settings through PageNavigateAction.
 */
package com.mk.awake.settings

import com.mk.awake.util.SettingsPage
import de.bindSubtitle
import de.bindTitle
import de.bindIconRow
import de.setOnRowClickListener
import rows.ItemRowBinding

internal class SettingsPageGroupRow(
    private val page: SettingsPage,
    private val fragment: SettingsFragment
) : (ItemRowBinding) -> Unit {
    override fun invoke(row: ItemRowBinding) {
        configurePageGroupRow(row)
    }

    private fun configurePageGroupRow(row: ItemRowBinding) {
        row.bindTitle(page.titleRes)
        // This adds the description line that SettingsGroupRow does not bind.
        row.bindSubtitle(page.descRes)
        row.bindIconRow(iconRes = page.drawableRes)
        row.setOnRowClickListener(
            PageNavigateAction(fragment, page)
        )
    }
}
