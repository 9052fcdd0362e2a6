/*
 * Declares how a SplashLoginFragment instance receives its injected members.
 */
package com.mk.awake.splash_login;

public interface SplashLoginFragmentInjector {
    void inject(SplashLoginFragment fragment);
}
