package com.mk.awake.settings

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Resolves the store from owner through owner.value on every call.
     */
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
