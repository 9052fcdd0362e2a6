/*
 * Contract for starting an authorization flow from an Activity, reporting completion, error or
 * cancel through a_2, and stopping it.
 */
package com.spotify.sdk.android.auth;

import android.app.Activity;

public interface b_2 {
    /**
     * Returns a boolean result telling the caller whether the flow started.
     */
    boolean start(Activity act, AuthorizationRequest container);

    interface a_2 {
        void onComplete(AuthorizationResponse authResponse);

        void onError(Throwable error);

        void onCancel();
    }

    void setOnCompleteListener(a_2 completeListener);

    void stop();
}
