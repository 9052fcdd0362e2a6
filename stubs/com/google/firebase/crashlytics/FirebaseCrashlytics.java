// Stand-in for com.google.firebase.crashlytics.FirebaseCrashlytics (crash reporting, a remote service): the
// library is not on the class path here and needs FirebaseApp started with a real Google project's options,
// so this plain stand-in only hands recorded exceptions to Timber.
package com.google.firebase.crashlytics;

import androidx.annotation.NonNull;

import timber.log.Timber;

public class FirebaseCrashlytics {

    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    @NonNull
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(@NonNull Throwable throwable) {
        Timber.w(throwable, "recordException");
    }
}
