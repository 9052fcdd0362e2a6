package com.mk.awake.settings

import bindings.ItemRowBinding
import com.mk.awake.R
import rows.bindGroupSubtitle
import rows.bindGroupTitle
import rows.bindIconRow
import rows.setOnRowClickListener

object AppDataGroupBuilder : (ItemRowBinding) -> Unit {
    override fun invoke(p1: ItemRowBinding) {
        p1.bindGroupTitle(R.string.app_data)
        p1.bindGroupSubtitle(R.string.app_data_content)
        p1.bindIconRow(R.drawable.ic_data)
        // The row click handler is NoOpAction, so tapping the group does nothing.
        p1.setOnRowClickListener(NoOpAction)
    }
}
