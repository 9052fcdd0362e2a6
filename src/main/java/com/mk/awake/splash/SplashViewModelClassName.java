/*
 * Returns SplashViewModel's fully qualified name as a literal, which must be changed by hand if
 * the class moves.
 */
package com.mk.awake.splash;

public final class SplashViewModelClassName {
    public static String getClassName() {
        return "com.mk.awake.splash.SplashViewModel";
    }
}
