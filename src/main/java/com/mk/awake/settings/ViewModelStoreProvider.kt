package com.mk.awake.settings

import androidx.fragment.app.m0_2
import androidx.lifecycle.ViewModelStore
import wf.h_2

class ViewModelStoreProvider(
    private val owner: h_2
) : () -> ViewModelStore {
    /**
     * Resolves the store from owner through m0_2.a on every call.
     */
    override fun invoke(): ViewModelStore {
        return m0_2.a(owner).viewModelStore
    }
}
