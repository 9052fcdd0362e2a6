package com.mk.awake.market_challenges;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;

import mf.c_2;
import mf.d_2;

/**
 * Wires Hilt injection into the fragment. It wraps the context, builds the component on demand and
 * injects once on attach.
 */
abstract public class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    private  ContextWrapper contextWrapper;
    private  boolean contextReady;
    private volatile dagger.hilt.android.internal.managers.g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @SuppressWarnings("PackageProtected")
    BaseHiltFragment() { }

    @SuppressWarnings("PackageProtected")
    BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Built only once. Later calls keep the first wrapper even if the underlying context changes.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper =dagger.hilt.android.internal.managers.g_2.b(super.getContext(), this);
            contextReady = gf.a_2.a(super.getContext());
        }
    }

    /**
     * Gets the component managing injection of this Fragment.
     */
    public final dagger.hilt.android.internal.managers.g_2 getComponentManager() {
        // Double-checked locking. The field is volatile, so a thread seeing it non-null also sees
        // it fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /** Creates the component managing injection of this Fragment. */
    protected dagger.hilt.android.internal.managers.g_2 createComponentManager() {
        return new dagger.hilt.android.internal.managers.g_2(this);
    }

    /**
     * Injects the member variables of this fragment, at most once.
     */
    protected void injectOnce() {
        // Both onAttach overloads can run for one attach, and a fragment can be attached again.
        // The flag limits field injection to a single pass.
        if (!injected) {
            // Guard against injecting multiple times.
            injected = true;

            ((MarketChallengesFragmentInjector) generatedComponent())
                    .inject((MarketChallengesFragment) d_2.a(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        c_2.d(
                contextWrapper == null || dagger.hilt.android.internal.managers.g_2.d(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        injectOnce();
    }

    @Override
    public Context getContext() {
        // Returns null only while there is no base context and contextReady is false. Otherwise
        // the wrapper is built or reused and returned.
        if (super.getContext() ==  null && !contextReady) {
            return null;
        }

        ensureContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().k();
    }

    @Override
    public LayoutInflater s1(Bundle savedInstanceState) {
        LayoutInflater inflater = super.s1(savedInstanceState);
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.g_2.c(inflater, this));
    }

    /**
     * MarketChallengesFragment's view model does not use this override, because
     * ViewModelFactorySupplier asks the activity for its factory instead.
     */
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return jf.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
