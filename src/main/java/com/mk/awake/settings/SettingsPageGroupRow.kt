package com.mk.awake.settings

import com.mk.awake.util.SettingsPage
import de.bindGroupSubtitleWithDefaults
import de.bindGroupTitleWithDefaults
import de.bindIconRowWithDefaults
import de.setOnRowClickListener
import zd.ItemRowBinding

internal class SettingsPageGroupRow(
    private val page: SettingsPage,
    private val fragment: SettingsFragment
) : (ItemRowBinding) -> Unit {
    override fun invoke(row: ItemRowBinding) {
        configurePageGroupRow(row)
    }

    /**
     * The title, subtitle, icon and click destination all come from one page, so a single entry
     * defines the whole row.
     */
    private fun configurePageGroupRow(row: ItemRowBinding) {
        row.bindGroupTitleWithDefaults(page.textRes)
        row.bindGroupSubtitleWithDefaults(page.descRes)
        row.bindIconRowWithDefaults(icon = page.drawableRes)
        row.setOnRowClickListener(
            PageNavigateAction(fragment, page)
        )
    }
}
