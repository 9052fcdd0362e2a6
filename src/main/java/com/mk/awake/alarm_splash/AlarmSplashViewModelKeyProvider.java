/*
 * Exposes AlarmSplashViewModelKey's string as a Dagger Factory. get and the static getKey return
 * the same value, and checkNotNullFromProvides rejects a null.
 */
package com.mk.awake.alarm_splash;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmSplashViewModelKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(AlarmSplashViewModelKey.getKey());
    }
}
