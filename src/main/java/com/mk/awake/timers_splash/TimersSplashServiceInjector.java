package com.mk.awake.timers_splash;

public interface TimersSplashServiceInjector {
    /**
     * Called once per service instance from TimersSplashServiceBase.inject().
     */
    void inject(TimersSplashService timersSplashService);
}
