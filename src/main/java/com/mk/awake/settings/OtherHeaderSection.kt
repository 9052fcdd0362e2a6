/*
 * Binds the header for the other settings group into a simple row; only the title string resource
 * is set.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindTitle
import rows.SimpleRowBinding

/**
 * Header for the other settings group.
 */
internal object OtherHeaderSection : (SimpleRowBinding) -> Unit {

    override fun invoke(row: SimpleRowBinding) {
        addOtherHeader(row)
    }

    private fun addOtherHeader(row: SimpleRowBinding) {
        row.bindTitle(R.string.other)

    }

}
