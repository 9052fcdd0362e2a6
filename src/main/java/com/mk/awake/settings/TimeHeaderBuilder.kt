/*
 * Titles the header row with the time settings string and hides the row's content part.
 */
package com.mk.awake.settings

import rows.SimpleRowBinding
import com.mk.awake.R
import de.bindTitle
import de.hideContent

object TimeHeaderBuilder : (SimpleRowBinding) -> Unit {
    override fun invoke(p1: SimpleRowBinding) {
        p1.bindTitle(R.string.settings_time)
        p1.hideContent()
    }
}
