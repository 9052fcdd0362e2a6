/*
 * Base fragment that wires Hilt injection into the fragment lifecycle. On attach it wraps the
 * platform context, then injects members once through the generated component. The component
 * manager is built lazily with double-checked locking and serves both generatedComponent and
 * injection. getContext and the layout inflater hand out Hilt context wrappers, so inflated views
 * and callers resolve through them. The default ViewModel factory is routed through Hilt's
 * fragment factory.
 */
package com.mk.awake.market_challenges;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract public class BaseHiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Built by ensureContext from the platform context on the first attach or context request;
     * later calls reuse it.
     */
    private  ContextWrapper contextWrapper;
    /**
     * Set from the context-fix flag: when true, getContext keeps returning the wrapper even once
     * the platform context is null.
     */
    private  boolean contextReady;
    /**
     * Declared volatile so the unlocked first check in getComponentManager sees a fully built
     * instance.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @SuppressWarnings("PackageProtected")
    BaseHiltFragment() { }

    @SuppressWarnings("PackageProtected")
    BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper =FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Gets the component managing injection of this Fragment.
     */
    public final FragmentComponentManager getComponentManager() {
        // The outer check skips the lock once the manager exists; the inner check stops two
        // threads from each creating one.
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
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * Injects the member variables of this fragment, at most once.
     */
    protected void injectOnce() {
        // Both onAttach overloads call this. The unchecked cast requires the concrete subclass to
        // be MarketChallengesFragment.
        if (!injected) {
            // Guard against injecting multiple times.
            injected = true;

            ((MarketChallengesFragmentInjector) generatedComponent())
                    .inject(UnsafeCasts.<MarketChallengesFragment>unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach passes only for the activity the existing wrapper was built from,
        // because the wrapper is never rebuilt.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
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
        // Without a platform context this returns null unless contextReady was set, which happens
        // only after a wrapper exists.
        if (super.getContext() ==  null && !contextReady) {
            return null;
        }

        ensureContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get a Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // This factory is not the one MarketChallengesFragment's view model uses: that lazy asks
        // ViewModelFactorySupplier for the activity's factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
