/*
 * The receiver component is cast to this to fill SleepModeReceiver's fields.
 */
package com.mk.awake.sleep_mode.service;

public interface ReceiverInjector {

    void inject(SleepModeReceiver sleepModeReceiver);
}
