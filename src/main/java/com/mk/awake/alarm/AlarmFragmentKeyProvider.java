package com.mk.awake.alarm;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AlarmFragmentKeyProvider implements Factory<String> {
    @Override
    public String get() {
        return getKey();
    }

    public static String getKey() {
        // The key is derived only from AlarmViewModelNames.getViewModelClassName(), so changing that
        // name changes this key too.
        return Preconditions.checkNotNullFromProvides(AlarmViewModelNames.getViewModelClassName());
    }
}
