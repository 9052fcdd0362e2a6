/*
 * Any click on the view starts PayActivity through its companion, using the fragment's context.
 */
package com.mk.awake.settings

import android.widget.TextView
import com.mk.base.pay.PayActivity

class PayPageClickListener(
    private val fragment: SettingsFragment
) : (TextView) -> Unit {
    override fun invoke(p1: TextView) {
        PayActivity.companion.start(fragment.requireContext())
    }
}
