// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Google sign-in, a sign-in service):
// play-services-auth is not on the class path. Its sign-in intent names Google's sign-in action, which
// nothing here answers; see GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {

    GoogleSignInClient() {
    }

    @NonNull
    public Intent getSignInIntent() {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
    }

    @NonNull
    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
