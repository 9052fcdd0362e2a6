/*
 * Binds the appearance settings header row by setting its title from the appearance string
 * resource.
 */
package com.mk.awake.settings

import de.bindTitle
import com.mk.awake.R
import rows.SimpleRowBinding

internal object AppearanceHeaderConfigurator : Function1<SimpleRowBinding, Unit> {
    override fun invoke(bindSettingRow: SimpleRowBinding) {
        bindSettingRow.bindTitle(R.string.appearance)
    }
}
