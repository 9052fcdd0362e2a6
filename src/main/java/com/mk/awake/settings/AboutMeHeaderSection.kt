/*
 * Binds the About me header into a simple row and can be passed wherever a row-binding function is
 * expected.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindSubtitle
import de.bindTitle
import rows.SimpleRowBinding

/**
 * Header for the About me section.
 */
internal object AboutMeHeaderSection : (SimpleRowBinding) -> Unit {

    override fun invoke(row: SimpleRowBinding) {
        addAboutMeHeader(row)
    }

    /**
     * Binds the title first and then the subtitle, both from string resources, and keeps no state
     * between binds.
     */
    private fun addAboutMeHeader(row: SimpleRowBinding) {
        row.bindTitle(R.string.about_me)
        row.bindSubtitle(R.string.about_me_content)
    }

}
