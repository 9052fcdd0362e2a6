package com.mk.awake.alarm_splash;

import nf.b_2;

import vf.a_2;

public final class AlarmSplashViewModelKeyProvider implements a_2 {
    public static String getKey() {
        // The key is derived only from AlarmSplashViewModelKey.getKey(), so both change together.
        return b_2.c(AlarmSplashViewModelKey.getKey());
    }
}
