/*
 * Supplies a constant key spelling out AlarmSplashViewModel's package and class name.
 */
package com.mk.awake.alarm_splash;

public final class AlarmSplashViewModelKey {
    public static String getKey() {
        return "com.mk.awake.alarm_splash.AlarmSplashViewModel";
    }
}
