package com.mk.awake.alarm;

import nf.b_2;

import vf.a_2;

public final class AlarmFragmentKeyProvider implements a_2 {
    public static String getKey() {
        // The key is derived only from AlarmViewModelKey.getKey(), so changing that key changes
        // this one too.
        return b_2.c(AlarmViewModelKey.getKey());
    }
}
