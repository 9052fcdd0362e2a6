// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (usage analytics, a remote service): the
// library is not on the class path here and needs FirebaseApp started with a real Google project's options,
// so this plain stand-in sends nothing; it writes each event to Timber at debug level.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import timber.log.Timber;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private FirebaseAnalytics() {
    }

    @NonNull
    public static FirebaseAnalytics getInstance(@NonNull Context context) {
        return INSTANCE;
    }

    public void logEvent(@NonNull String name, @Nullable Bundle params) {
        Timber.d("analytics event %s %s", name, params);
    }
}
