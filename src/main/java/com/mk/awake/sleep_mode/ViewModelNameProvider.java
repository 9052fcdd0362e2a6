package com.mk.awake.sleep_mode;

import dagger.internal.Preconditions;

/**
 * Hilt view model key of SleepModeViewModel: its fully qualified class name.
 */
public final class ViewModelNameProvider {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides("com.mk.awake.sleep_mode.SleepModeViewModel");
    }
}
