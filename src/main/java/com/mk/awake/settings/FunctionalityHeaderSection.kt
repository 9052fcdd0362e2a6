/*
 * Binds the functionality settings header into a simple row; only the title string resource is
 * set.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindTitle
import rows.SimpleRowBinding

/**
 * Header for functionality-related settings.
 */
internal object FunctionalityHeaderSection : (SimpleRowBinding) -> Unit {

    override fun invoke(row: SimpleRowBinding) {
        addFunctionalityHeader(row)
    }

    /**
     * The object keeps no state, so repeated binds of different rows do not affect each other.
     */
    private fun addFunctionalityHeader(row: SimpleRowBinding) {
        row.bindTitle(R.string.functionality)
    }

}
