/*
 * Base fragment that wires Hilt injection into the board fragment. On attach it wraps the host
 * context and then injects once through the generated component, cast to BoardInjectable. The
 * component manager is created lazily under a lock and shared by generatedComponent, inject and
 * the context wrappers. getContext, the layout inflater and the default view model factory all go
 * through Hilt wrappers tied to that component.
 */
package board;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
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




public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
    /**
     * Hilt wrapper built from the host context on first attach. getContext returns it from then
     * on.
     */
    private ContextWrapper contextWrapper;
    private boolean hasContextFlag;
    /**
     * volatile, so the unlocked first read in getComponentManager sees a fully built manager
     * published by another thread.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    /**
     * Package-private, so only classes in package board can extend it.
     */
    HiltFragment() {}

    private void attachContext() {
        // The wrapper is built only once. hasContextFlag records isFragmentGetContextFixDisabled for the same host context.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the second null test inside the lock stops two threads from each
        // creating a manager.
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
        // Attach can arrive through both onAttach(Activity) and onAttach(Context), and this
        // guard makes injection happen only once per instance.
        if (!injected) {
            // The flag is set before injecting, so if the inject call throws, later attaches do
            // not retry it.
            injected = true;
            ((BoardInjectable) generatedComponent()).inject((BoardFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapperInActivity = contextWrapper;
        // Fails if a wrapper already exists for a different activity, meaning the same instance
        // was attached to a second host.
        Preconditions.checkState(wrapperInActivity == null || FragmentComponentManager.findActivity(wrapperInActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained.");
        attachContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachContext();
        inject();
    }

    @Override
    public Context getContext() {
        // When detached, super.getContext() is null and null is returned, unless hasContextFlag
        // was true at attach, in which case the earlier wrapper is still returned.
        if (super.getContext() == null && !hasContextFlag) {
            return null;
        }
        attachContext();
        return contextWrapper;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater into a Hilt wrapper, so views inflated by this fragment get a
        // context tied to its component.
        return superInflater.cloneInContext(FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands the framework's default factory to Hilt's fragment factory and returns that
        // factory in its place.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
