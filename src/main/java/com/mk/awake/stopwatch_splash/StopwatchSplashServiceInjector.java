/*
 * Declares how a StopwatchSplashService instance receives its injected members.
 */
package com.mk.awake.stopwatch_splash;

public interface StopwatchSplashServiceInjector {
    void inject(StopwatchSplashService stopwatchSplashService);
}
