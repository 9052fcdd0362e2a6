/*
 * Sets the header row's title to the legal string resource.
 */
package com.mk.awake.settings

import rows.SimpleRowBinding
import com.mk.awake.R
import de.bindTitle

object LegalHeaderBuilder : (SimpleRowBinding) -> Unit {
    override fun invoke(p1: SimpleRowBinding) {
        p1.bindTitle(R.string.legal)
    }
}
