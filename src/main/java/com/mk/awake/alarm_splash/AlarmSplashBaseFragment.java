/*
 * Supplies AlarmSplashFragment's Hilt wiring: the host context is wrapped, one
 * FragmentComponentManager is created on first use, and the fragment is injected a single time
 * through AlarmFragmentInjector during attach. Both onAttach overloads call ensureContext before
 * inject, so the wrapped context is ready before any injected code or getContext caller sees it.
 * The layout inflater and the default view model factory are both routed through this fragment's
 * component setup. Because of the injected flag and the null-checked wrapper, calling attach again
 * changes nothing.
 */
package com.mk.awake.alarm_splash;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class AlarmSplashBaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean contextWrapped;
    /**
     * Volatile so a thread that skips the lock still sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;
    /**
     * Final, so the only constructor must create it.
     */
    private final Object componentLock;
    private boolean injected = false;

    AlarmSplashBaseFragment() {
        componentLock = new Object();
    }

    /**
     * Keeps the first wrapper for the fragment's lifetime. The flag recorded next decides whether
     * getContext still returns it after detach.
     */
    private void ensureContext() {
        if (contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {

                // Rechecked under the lock so two threads cannot both create a manager.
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
            // Marked before calling the component, so a second attach does not inject again.
            injected = true;

            ((AlarmFragmentInjector) generatedComponent())
                    .inject(UnsafeCasts.<AlarmSplashFragment>unsafeCast(this));

        }
    }


    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;

        // Throws if the fragment already holds a wrapper from a different activity, which means it
        // was kept across a host change.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        ensureContext();

        inject();

    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);

        // When both overloads fire for one attach, these repeat calls find the wrapper built and
        // injection done.
        ensureContext();

        inject();

    }

    @Override
    public Context getContext() {
        // Stays null while detached unless the context fix is disabled
        if (super.getContext() == null && !contextWrapped) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    /**
     * Creates a new layout inflater for the fragment.
     *
     * @param savedInstanceState If the fragment is being re-created from a previous saved state, this
     *                           is the state.
     * @return The layout inflater for the fragment.
     */

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The clone inflates views with a context wrapped around this fragment, not the bare host
        // context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default so Hilt-bound view models are created through the fragment and others
        // fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
