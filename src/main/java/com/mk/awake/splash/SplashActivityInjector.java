/*
 * The generated component implements this to inject a SplashActivity.
 */
package com.mk.awake.splash;

public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity splashActivity);
}
