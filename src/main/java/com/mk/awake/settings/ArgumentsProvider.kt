/*
 * Returns the fragment's arguments bundle when invoked, and throws IllegalStateException if the
 * fragment has none.
 */
package com.mk.awake.settings

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
    }
}
