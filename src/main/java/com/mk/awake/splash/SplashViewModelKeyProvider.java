package com.mk.awake.splash;

import nf.b_2;

/**
 * The key is derived from the class-name string, so it changes whenever that string does.
 */
public final class SplashViewModelKeyProvider implements vf.a_2 {
    public static String getKey() {
        return b_2.c(SplashViewModelClassName.getClassName());
    }
}
