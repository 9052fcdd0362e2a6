/*
 * Wires Hilt injection into the timer fragment. On attach it creates a component-backed context
 * wrapper once, then injects members through a component manager built lazily under a lock.
 * getContext() and the layout inflater return that wrapper instead of the host context, and
 * ViewModels default to Hilt's fragment factory.
 */
package com.mk.awake.timer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for the timer fragment. Members are injected on attach, through the object returned by generatedComponent().
 */
public abstract class TimerFragmentBase extends Fragment implements GeneratedComponentManager<Object> {

    TimerFragmentBase() {
    }

    TimerFragmentBase(int layoutId) {
        super(layoutId);
    }

    /**
     * Volatile so the lock-free first check in componentManager() never sees a half-built manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Created by the first initContext() and kept for the fragment's lifetime; a re-attach reuses
     * it.
     */
    private ContextWrapper componentContext;

    /**
     * Lets getContext() keep returning the wrapper once super.getContext() is null.
     */
    private boolean isHiltContext;

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // A second null check inside the lock stops two threads from each creating a manager.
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

    // Member injection runs only once per instance.
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TimerFragmentInjector) generatedComponent()).inject(((TimerFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // Passes on the first attach, when no wrapper exists yet; a retained fragment re-attached
        // to a different Activity fails here.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both calls are no-ops after the first attach, so reaching this overload too does not
        // inject twice.
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // isHiltContext is only set in initContext(), so before attach this returns null.
        if (super.getContext() == null && !isHiltContext) {
            return null;
        }
        initContext();
        return componentContext;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated for this fragment get a context wrapper built from the inflater.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
