// Stand-in for com.google.firebase.auth.AuthCredential: Firebase Auth is a sign-in service; a credential the
// FirebaseAuth stand-in signs in with (it keeps the provider's id token as given, unchecked).
package com.google.firebase.auth;

import androidx.annotation.NonNull;

public class AuthCredential {

    private final String provider;
    final String idToken;

    AuthCredential(String provider, String idToken) {
        this.provider = provider;
        this.idToken = idToken;
    }

    @NonNull
    public String getProvider() {
        return provider;
    }
}
