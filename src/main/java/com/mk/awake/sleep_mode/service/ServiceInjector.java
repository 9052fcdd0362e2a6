/*
 * injectIfNecessary casts the service component to this to fill SleepModeService.
 */
package com.mk.awake.sleep_mode.service;

public interface ServiceInjector {
    void inject(SleepModeService sleepModeService);

}
