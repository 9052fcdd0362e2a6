/*
 * Hilt base for PayFragment: on attach it builds a context wrapper tied to the fragment's
 * component and injects members once through PayFragmentInjector. getContext and
 * onGetLayoutInflater hand out that wrapper instead of the raw host context, so later lookups and
 * inflated views go through the fragment component. The component manager is created lazily and
 * shared, while the wrapper and the context-fix flag are fixed on first use.
 */
package com.mk.base.pay;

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

public abstract class BasePayFragment extends Fragment implements GeneratedComponentManager {
    private volatile FragmentComponentManager componentManagerHolder;
    private final Object componentManagerLock = new Object();
    /**
     * Read once together with the wrapper; decides whether getContext may return the wrapper while
     * the fragment has no host context.
     */
    private boolean getContextFixDisabled;
    /**
     * Created once on the first attach or getContext and kept afterwards, which is why onAttach
     * checks that a later attach uses the same activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Both onAttach overloads call injectFragment, so this flag keeps member injection to a single
     * run per fragment instance.
     */
    private boolean injected = false;

    BasePayFragment() {
    }

    private void injectContextIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManagerHolder == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManagerHolder == null) {
                    this.componentManagerHolder = this.createComponentManager();
                }
            }
        }
        return this.componentManagerHolder;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void injectFragment() {
        if (!this.injected) {
            this.injected = true;
            ((PayFragmentInjector) this.generatedComponent()).inject((PayFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // Throws if the fragment is attached again to a different activity than the one its
        // wrapper was built from; a fresh fragment has no wrapper and passes.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.injectContextIfNeeded();
        this.injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.injectContextIfNeeded();
        this.injectFragment();
    }

    @Override
    public Context getContext() {
        // Example: a detached fragment with the fix enabled returns null; with the fix disabled it
        // falls through and returns the wrapper.
        if (super.getContext() == null && !this.getContextFixDisabled) {
            return null;
        }
        this.injectContextIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries the fragment's wrapper context, so views inflated through it
        // resolve against the fragment component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
