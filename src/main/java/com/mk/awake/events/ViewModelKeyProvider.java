package com.mk.awake.events;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Map key of PastEventsViewModel in the Hilt view model map: its fully qualified class name.
 */
public final class ViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getViewModelKey();
    }

    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides("com.mk.awake.events.PastEventsViewModel");
    }
}
