package com.mk.awake.events;

/**
 * The fragment component is cast to this type to inject PastEventsFragment.
 */
public interface FragmentInjector {
    void inject(PastEventsFragment pastEventsFragment);
}
