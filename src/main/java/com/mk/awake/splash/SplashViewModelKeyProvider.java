/*
 * Provides that class name as the view model key, applying Dagger's not-null check.
 */
package com.mk.awake.splash;

import dagger.internal.Preconditions;

public final class SplashViewModelKeyProvider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(SplashViewModelClassName.getClassName());
    }
}
