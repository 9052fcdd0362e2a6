/*
 * Binds the header for the permissions the app needs into a simple row, setting the title, then
 * the subtitle, then hiding the content.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindSubtitle
import de.bindTitle
import de.hideContent
import rows.SimpleRowBinding

/**
 * Header for permissions needed by the app.
 */
internal object NecessaryAccessHeaderSection : (SimpleRowBinding) -> Unit {

    override fun invoke(row: SimpleRowBinding) {
        addNecessaryAccessHeader(row)
    }

    /**
     * Uses the same steps as the general header but adds a subtitle; the object keeps no state
     * between rows.
     */
    private fun addNecessaryAccessHeader(row: SimpleRowBinding) {
        row.bindTitle(R.string.necessary_access)
        row.bindSubtitle(R.string.necessary_access_content)
        row.hideContent()
    }

}
