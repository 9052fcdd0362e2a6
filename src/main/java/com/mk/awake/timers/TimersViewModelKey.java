package com.mk.awake.timers;

public final class TimersViewModelKey {
    /**
     * The fully qualified TimersViewModel class name, used as the view-model key string.
     */
    public static String viewModelKey() {
        return "com.mk.awake.timers.TimersViewModel";
    }
}
