/*
 * Application base that owns the app-wide Hilt component and injects itself on creation. The
 * component manager creates the component through a supplier. onCreate then runs a guarded
 * one-time injection that casts the component to AppInjector and passes itself as a BaseApp.
 */
package app.di;

import com.mk.awake.bases.BaseApp;

import core.AppHolder;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class InjectedActivity extends AppHolder implements GeneratedComponentManager {

    /**
     * The supplier builds the component with an ApplicationContextModule wrapping this instance,
     * so bindings that need the application context receive this object.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return AppComponent.builder().applicationContextModule(new ApplicationContextModule(InjectedActivity.this)).build();
        }
    });

    public final ApplicationComponentManager getComponentManager() {
        return this.componentManager;
    }

    protected void injectIfNeeded() {
        // The flag is set before inject runs, so a second call, including one made while injection
        // is still in progress, returns without injecting again.
        if (!injected) {
            injected = true;
            ((AppInjector) generatedComponent()).inject((BaseApp) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private boolean injected = false;

    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so the injected BaseApp fields are already set
        // when the superclass's onCreate code runs.
        injectIfNeeded();
        super.onCreate();
    }
}
