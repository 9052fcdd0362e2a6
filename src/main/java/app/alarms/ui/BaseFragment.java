/*
 * Attaching runs ensureContext and then inject once per instance. inject reaches the Hilt
 * component through componentManager, which is created lazily under a lock, and casts it to
 * AlarmsFragmentComponent to inject the AlarmsFragment subclass. After attach, getContext and the
 * layout inflater hand out the Hilt context wrapper instead of the plain host context. View models
 * are created through Hilt's fragment factory, with the superclass factory as the fallback.
 */
package app.alarms.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import alarms.AlarmsFragmentComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base for the alarms list (AlarmsFragment). It wraps the context, builds the component lazily and injects
 * once when attached.
 */
public abstract class BaseFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private boolean contextWrapped;
    /**
     * volatile lets the unlocked first check in componentManager see a manager that another thread
     * has fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock;
    private boolean injected = false;

    BaseFragment() {
        componentLock = new Object();
    }

    BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
        componentLock = new Object();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // True only when the context fix is disabled; getContext then keeps returning the
            // wrapper even after super.getContext() turns null.
            this.contextWrapped = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }


    public final FragmentComponentManager componentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {

                // Checked again inside the lock so that a thread which waited on the lock does not
                // build a second manager.
                if (componentManager == null) {
                    componentManager = createComponentManager();

                }
            }
        }

        return componentManager;
    }

    /**
     * Runs at most once, from inside componentManager's lock; subclasses may override it to supply
     * another manager.
     */
    protected FragmentComponentManager createComponentManager() {

        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            // Set before injecting and never reset, so a later onAttach on the same instance skips
            // injection.
            injected = true;

            ((AlarmsFragmentComponent) generatedComponent())
                    .inject(UnsafeCasts.<AlarmsFragment>unsafeCast(this));

        }
    }


    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);

        ContextWrapper wrapper = contextWrapper;

        // A repeated attach must come from the same activity that the existing wrapper was built
        // on, otherwise this fails.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // Runs after super.onAttach because ensureContext reads super.getContext(), which is only
        // set once the fragment is attached.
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
        // Stays null while detached unless the context fix is disabled
        if (super.getContext() == null && !contextWrapped) {
            // With the fix enabled, a detached fragment reports no context rather than a wrapper
            // around null.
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
        // Views inflated through the fragment get the Hilt wrapper as their context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
