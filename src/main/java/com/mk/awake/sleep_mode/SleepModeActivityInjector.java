package com.mk.awake.sleep_mode;

/**
 * Injects a {@link SleepModeActivity}.
 */
public interface SleepModeActivityInjector {
    /**
     * Called once per activity, from inject in SleepModeActivityHiltBase.
     */
    void inject(SleepModeActivity activity);
}
