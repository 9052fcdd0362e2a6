/*
 * Binds the general settings group header into a simple row: it sets the title first and then
 * hides the row's content.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindTitle
import de.hideContent
import rows.SimpleRowBinding

/**
 * Header for the general settings group.
 */
internal object GeneralHeaderSection : (SimpleRowBinding) -> Unit {

    override fun invoke(row: SimpleRowBinding) {
        addGeneralHeader(row)
    }

    /**
     * The object keeps no state, so one instance serves every row it binds.
     */
    private fun addGeneralHeader(row: SimpleRowBinding) {
        row.bindTitle(R.string.general)
        row.hideContent()
    }

}
