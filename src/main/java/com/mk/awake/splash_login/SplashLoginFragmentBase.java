/*
 * Wires Hilt injection into the splash login fragment. Either onAttach overload builds a
 * component-backed context wrapper once, then injects members through a lazily created component
 * manager. getContext() and the layout inflater expose that wrapper instead of the raw host
 * context, and ViewModels default to Hilt's fragment factory.
 */
package com.mk.awake.splash_login;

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
 * Base for the splash login fragment. Members are injected on attach, through the object returned
 * by generatedComponent().
 */
public abstract class SplashLoginFragmentBase extends Fragment implements GeneratedComponentManager {

    SplashLoginFragmentBase() {
    }

    SplashLoginFragmentBase(int layoutId) {
        super(layoutId);
    }

    /**
     * Volatile so the unlocked first check in componentManager() sees a fully constructed manager.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();

    private boolean injected = false;

    /**
     * Null until initContext() first runs; once set it is never replaced, so later attaches reuse
     * it.
     */
    private ContextWrapper componentContext;

    /**
     * When true, getContext() keeps returning the wrapper after super.getContext() turns null.
     */
    private boolean isHiltContext;

    private void initContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the lock is taken only while the manager is still null, so
        // createComponentManager() runs at most once.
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
            ((SplashLoginFragmentInjector) generatedComponent()).inject(((SplashLoginFragment) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = componentContext;
        // A first attach passes because the wrapper is null; a later attach must reach the same
        // Activity the existing wrapper was built on.
        Preconditions.checkState(
                wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Before any attach isHiltContext is still false, so this returns null instead of wrapping
        // a null context.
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
        // Clones the inflater with a Hilt wrapper, so views inflated by this fragment see the
        // component-backed context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
