// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google sign-in, a sign-in service):
// play-services-auth is not on the class path and needs Google Play services. In this plain stand-in no
// Google account can sign in: every sign-in result fails with ApiException (API_NOT_CONNECTED), which the
// app reports as a failed sign-in. GoogleSignInOptions and GoogleSignInAccount are the real classes
// (play-services-base).
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    @NonNull
    public static GoogleSignInClient getClient(@NonNull Activity activity, @NonNull GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    @NonNull
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(@Nullable Intent data) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED,
                "Google sign-in is not available")));
    }
}
