/*
 * Fills a row binding with the app data title, subtitle and icon, and gives the row NoOpAction, so
 * a tap on it does nothing.
 */
package com.mk.awake.settings

import rows.ItemRowBinding
import com.mk.awake.R
import de.bindSubtitle
import de.bindTitle
import de.bindIconRow
import de.setOnRowClickListener

object AppDataGroupBuilder : (ItemRowBinding) -> Unit {
    override fun invoke(p1: ItemRowBinding) {
        p1.bindTitle(R.string.app_data)
        p1.bindSubtitle(R.string.app_data_content)
        p1.bindIconRow(R.drawable.ic_data)
        p1.setOnRowClickListener(NoOpAction)
    }
}
