/*
 * Binds the night mode description header into a simple row, using a title and a subtitle taken
 * from string resources.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindSubtitle
import de.bindTitle
import rows.SimpleRowBinding

/**
 * Header describing the night mode.
 */
internal object NightModeSection : (SimpleRowBinding) -> Unit {

    override fun invoke(row: SimpleRowBinding) {
        addNightModeSection(row)
    }

    /**
     * The object keeps no state, so the single instance can bind any number of rows.
     */
    private fun addNightModeSection(row: SimpleRowBinding) {
        row.bindTitle(R.string.night_mode)
        row.bindSubtitle(R.string.night_theme_desc)
    }

}
