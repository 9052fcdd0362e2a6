package com.mk.awake.settings

import androidx.fragment.app.Fragment
import androidx.fragment.app.m0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import wf.h_2

/**
 * Both factories are looked up on every call rather than cached, so the owner is re-resolved each
 * time.
 */
class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val owner: h_2
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Prefer the owner's factory, fall back to the fragment's own
        return (m0_2.a(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }
}
