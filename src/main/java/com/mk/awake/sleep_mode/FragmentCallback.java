package com.mk.awake.sleep_mode;

/**
 * Injector for SleepModeFragment; SleepModeFragmentHiltBase casts its generated component to this
 * type.
 */
public interface FragmentCallback {
    void inject(SleepModeFragment sleepModeFragment);
}
