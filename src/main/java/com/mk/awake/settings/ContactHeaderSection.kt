/*
 * Binds the contact group header into a simple row; only a title is set, and no other part of the
 * row is touched.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindTitle
import rows.SimpleRowBinding

/**
 * Header for the contact group.
 */
internal object ContactHeaderSection : (SimpleRowBinding) -> Unit {

    override fun invoke(row: SimpleRowBinding) {
        addContactHeader(row)
    }

    private fun addContactHeader(row: SimpleRowBinding) {
        row.bindTitle(R.string.contact)

    }

}
