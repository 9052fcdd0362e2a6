/*
 * Contract the Hilt component is cast to for filling an AlarmSplashService's fields.
 */
package com.mk.awake.alarm_splash.service;

public interface ServiceInjector {
    void injectService(AlarmSplashService service);

}
