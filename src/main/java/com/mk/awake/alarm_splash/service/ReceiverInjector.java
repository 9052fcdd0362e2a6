/*
 * Contract the Hilt component is cast to for filling an AlarmSplashReceiver's fields.
 */
package com.mk.awake.alarm_splash.service;

public interface ReceiverInjector {
    void injectReceiver(AlarmSplashReceiver receiver);

}
