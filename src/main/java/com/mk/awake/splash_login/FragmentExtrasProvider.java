/*
 * Supplies the CreationExtras for the fragment's view model lazy: a non-null result from the
 * optional provider comes first, then the owner's default extras, then CreationExtras.Empty.
 */
package com.mk.awake.splash_login;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Lazy owner;
    final Function0 provider;

    public FragmentExtrasProvider(Function0 function0, Lazy lazy) {
        super(0);
        this.provider = function0;
        this.owner = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 function0 = this.provider;
        if (function0 != null && (extras = (CreationExtras) function0.invoke()) != null) {
            return extras;
        }
        // Reading the value forces the shared owner lazy; in SplashLoginFragment that lazy yields
        // the fragment itself.
        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) this.owner.getValue());
        // An owner without HasDefaultViewModelProviderFactory, or one that returns null extras,
        // ends at CreationExtras.Empty, so this never returns null.
        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        extras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : null;
        return extras != null ? extras : CreationExtras.Empty.INSTANCE;
    }
}
