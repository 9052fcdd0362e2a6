/*
 * Casts the wrapped provider's result to ViewModelStoreOwner, and a null or other type throws.
 */
package com.mk.awake.settings

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(
    private val provider: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider.invoke() as ViewModelStoreOwner
    }
}
