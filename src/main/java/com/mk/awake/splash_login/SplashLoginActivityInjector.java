/*
 * Declares how a SplashLoginActivity instance receives its injected members.
 */
package com.mk.awake.splash_login;

public interface SplashLoginActivityInjector {
    void inject(SplashLoginActivity activity);
}
