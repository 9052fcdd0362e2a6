package com.mk.awake.timers;

/**
 * TimersFragmentBase casts its component to this type and calls inject at most once.
 */
public interface TimersFragmentInjector {
    void inject(TimersFragment fragment);
}
