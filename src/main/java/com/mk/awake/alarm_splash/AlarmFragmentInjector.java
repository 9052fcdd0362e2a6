/*
 * Declares the single injection call that AlarmSplashBaseFragment.inject makes through its
 * component.
 */
package com.mk.awake.alarm_splash;

public interface AlarmFragmentInjector {
    void inject(AlarmSplashFragment alarmSplashFragment);
}
