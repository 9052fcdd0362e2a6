/*
 * Sets the title of the behavior section header; as an object it holds no state and is reused on
 * every bind.
 */
package com.mk.awake.settings

import com.mk.awake.R
import de.bindTitle
import rows.SimpleRowBinding

internal object BehaviorHeaderRow : (SimpleRowBinding) -> Unit {
    override fun invoke(row: SimpleRowBinding) {
        configureBehaviorHeader(row)
    }

    private fun configureBehaviorHeader(row: SimpleRowBinding) {
        row.bindTitle(R.string.behavior)
    }
}
