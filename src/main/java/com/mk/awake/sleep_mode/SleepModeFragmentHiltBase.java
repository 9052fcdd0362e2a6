/*
 * Base fragment that connects SleepModeFragment to Hilt. Each attach makes sure a Hilt context
 * wrapper exists around the host context. It then injects fields a single time through the
 * component that getComponentManager creates on first use. getContext, onGetLayoutInflater and the
 * default ViewModel factory all hand out Hilt-aware objects, so views and ViewModels created by
 * the fragment share its component.
 */
package com.mk.awake.sleep_mode;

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
 * Hilt base class for {@link SleepModeFragment}.
 */
public abstract class SleepModeFragmentHiltBase extends Fragment implements GeneratedComponentManager {

    /** Context wrapper returned by {@link #getContext()}. */
    private ContextWrapper hiltContext;

    /**
     * Cached value of the get-context fix flag, read once when the wrapper is made. It decides
     * what getContext returns after the host is gone.
     */
    private boolean contextChecked;
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    SleepModeFragmentHiltBase() {
        super();
    }

    private void ensureContext() {
        if (hiltContext == null) {
            // The wrapper is built once and reused; later attaches do not replace it.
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
            // The generated component is cast to FragmentCallback, which has to declare inject for
            // SleepModeFragment.
            injected = true;
            ((FragmentCallback) generatedComponent())
                    .inject((SleepModeFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper hiltContext = this.hiltContext;
        // Rejects re-attaching to a different activity while an old wrapper is cached, because the
        // injected objects belong to the first activity.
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
        // Fragment.onAttach(Context) also calls the Activity overload when there is a host
        // activity. So ensureContext and inject can run twice per attach, and both do nothing the
        // second time.
        ensureContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Returns null while unattached, unless the flag disabled the fix. In that case the cached
        // wrapper from the last attach is returned.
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
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
