/*
 * Declares how a TimerFragment instance receives its injected members.
 */
package com.mk.awake.timer;

public interface TimerFragmentInjector {
    void inject(TimerFragment fragment);
}
