// Stand-in for com.google.firebase.FirebaseNetworkException (a Firebase call failed for the network):
// firebase-common is not on the class path; the sign-in screen tells this failure apart. The local
// stand-ins never reach a network, so nothing here throws it.
package com.google.firebase;

import androidx.annotation.NonNull;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(@NonNull String message) {
        super(message);
    }
}
