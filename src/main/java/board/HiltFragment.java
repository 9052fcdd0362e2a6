package board;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.x0_2;

import dagger.hilt.android.internal.managers.g_2;

import gf.a_2;

import mf.b_2;
import mf.c_2;
import mf.d_2;

public abstract class HiltFragment extends Fragment implements b_2 {
    private ContextWrapper contextWrapper;
    private boolean hasContextFlag;
    private volatile g_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;

    HiltFragment() {}

    private void attachContext() {
        // The wrapper is built only once. hasContextFlag records a_2.a for the same host context.
        if (this.contextWrapper == null) {
            this.contextWrapper = g_2.b(super.j0(), this);
            this.hasContextFlag = a_2.a(super.j0());
        }
    }

    public final g_2 getComponentManager() {
        // Double-checked locking. The volatile field makes the unsynchronized first read see a
        // fully constructed manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected g_2 createComponentManager() {
        return new g_2(this);
    }

    protected void inject() {
        // Attach can arrive through both f1 and g1, and this guard makes injection happen only
        // once per instance.
        if (!injected) {
            injected = true;
            ((BoardInjectable) k()).inject((BoardFragment) d_2.a(this));
        }
    }

    @Override
    public void f1(Activity activity) {
        super.f1(activity);
        ContextWrapper wrapperInActivity = contextWrapper;
        // A retained fragment reattached to a new activity would keep the wrapper for the old one,
        // and this check fails that case.
        c_2.d(wrapperInActivity == null || g_2.d(wrapperInActivity) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments " +
                "should not be retained.");
        attachContext();
        inject();
    }

    @Override
    public void g1(Context context) {
        super.g1(context);
        attachContext();
        inject();
    }

    @Override
    public Context j0() {
        // Before attach, this returns null instead of wrapping a null context.
        if (super.j0() == null && !hasContextFlag) {
            return null;
        }
        attachContext();
        return contextWrapper;
    }

    @Override
    public final Object k() {
        return getComponentManager().k();
    }

    @Override
    public LayoutInflater s1(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.s1(savedInstanceState);
        // Cloning the inflater makes child views inflate against this fragment's wrapped context.
        return superInflater.cloneInContext(g_2.c(superInflater, this));
    }

    @Override
    public x0_2.b_2 t() {
        return jf.a_2.b(this, super.t());
    }
}
