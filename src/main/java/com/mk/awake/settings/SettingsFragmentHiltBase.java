/*
 * Base fragment that wires SettingsFragment into Hilt dependency injection. On attach it wraps the
 * host context in a Hilt context wrapper and injects fields once through the generated component.
 * That component is created lazily and shared through getComponentManager. getContext, the layout
 * inflater and the default ViewModel factory all route through Hilt, so child views and ViewModels
 * see the same component.
 */
package com.mk.awake.settings;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Hilt base class for {@link SettingsFragment}.
 */
public abstract class SettingsFragmentHiltBase extends Fragment implements GeneratedComponentManager {

    /** Context wrapper returned by {@link #getContext()}. */
    private ContextWrapper hiltContext;

    /**
     * Holds the result of the get-context fix flag. When true, getContext keeps returning the
     * cached wrapper even after the host context is gone.
     */
    private boolean contextChecked;
    /**
     * Volatile so that the double-checked lock in getComponentManager publishes a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    /**
     * Set before the inject call, so repeated attaches never inject twice.
     */
    private boolean injected = false;

    SettingsFragmentHiltBase() {
        super();
    }

    /**
     * Passes the layout to Fragment, so the default onCreateView inflates it.
     */
    SettingsFragmentHiltBase(int layoutId) {
        super(layoutId);
    }

    private void ensureContext() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextChecked = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((SettingsFragmentInjector) generatedComponent())
                    .inject((SettingsFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // A fragment re-attached to a different activity would keep a wrapper, and so its injected
        // objects, from the old activity. This check fails fast instead.
        Preconditions.checkState(
                hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments "
                        + "should not be retained.");
        ensureContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, unless the flag has turned the fix off. In that
        // case the old wrapper is returned.
        if (super.getContext() == null && !contextChecked) {
            return null;
        }
        ensureContext();
        return hiltContext;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a context wrapper that resolves to this
        // fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
