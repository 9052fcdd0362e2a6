/*
 * Interface with a single method that injects dependencies into a BaseApp.
 */
package app.di;

import com.mk.awake.bases.BaseApp;

public interface AppInjector {
    void inject(BaseApp app);
}
