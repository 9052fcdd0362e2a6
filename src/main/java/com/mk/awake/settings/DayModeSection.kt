/*
 * Binds the day mode description header into a simple row, using a title and a subtitle taken from
 * string resources.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindSubtitle
import de.bindTitle
import rows.SimpleRowBinding

/**
 * Header describing the day mode.
 */
internal object DayModeSection : (SimpleRowBinding) -> Unit {

    override fun invoke(row: SimpleRowBinding) {
        addDayModeSection(row)
    }

    /**
     * The object keeps no state, so the single instance can bind any number of rows.
     */
    private fun addDayModeSection(row: SimpleRowBinding) {
        row.bindTitle(R.string.day_mode)
        row.bindSubtitle(R.string.day_theme_desc)
    }

}
