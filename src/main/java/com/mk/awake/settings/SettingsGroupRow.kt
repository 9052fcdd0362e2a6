package com.mk.awake.settings

import com.mk.awake.util.SettingsPage
import de.bindGroupTitleWithDefaults
import de.bindIconRowWithDefaults
import de.setOnRowClickListener
import zd.ItemRowBinding

internal class SettingsGroupRow(
    private val page: SettingsPage,
    private val fragment: SettingsFragment
) : (ItemRowBinding) -> Unit {
    override fun invoke(row: ItemRowBinding) {
        configureGroupRow(row)
    }

    /**
     * The title, icon and click destination all come from the same page, so one entry defines the
     * whole row.
     */
    private fun configureGroupRow(row: ItemRowBinding) {
        row.bindGroupTitleWithDefaults(page.textRes)
        row.bindIconRowWithDefaults(icon = page.drawableRes)
        row.setOnRowClickListener(
            NavigateToPageAction(fragment, page)
        )
    }
}
