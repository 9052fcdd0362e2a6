// Stand-in for com.google.firebase.analytics.ktx.ParametersBuilder (builds the Bundle of an analytics event):
// firebase-analytics-ktx is not on the class path; it goes with the FirebaseAnalytics stand-in.
package com.google.firebase.analytics.ktx;

import android.os.Bundle;

import androidx.annotation.NonNull;

public final class ParametersBuilder {

    private final Bundle bundle = new Bundle();

    @NonNull
    public Bundle getBundle() {
        return bundle;
    }

    public void param(@NonNull String key, @NonNull String value) {
        bundle.putString(key, value);
    }

    public void param(@NonNull String key, long value) {
        bundle.putLong(key, value);
    }
}
