/*
 * Declares the injection call AlarmSplashBaseActivity.inject makes for AlarmSplashActivity.
 */
package com.mk.awake.alarm_splash;

public interface AlarmSplashInjector {
    void inject(AlarmSplashActivity alarmSplashActivity);
}
