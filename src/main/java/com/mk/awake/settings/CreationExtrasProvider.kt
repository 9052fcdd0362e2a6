package com.mk.awake.settings

import androidx.fragment.app.m0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import wf.h_2

/**
 * A provider result that is non-null but not CreationExtras throws at the cast; null falls
 * through.
 */
class CreationExtrasProvider(
    private val provider: (() -> Any?)?,
    private val owner: h_2
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Explicit extras first, then the owner's defaults, else empty extras
        return provider?.invoke() as CreationExtras?
            ?: (m0_2.a(owner) as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
