// Stand-in for com.google.firebase.FirebaseException (base of the Firebase exceptions): firebase-common is
// not on the class path, and the Firestore and Auth stand-ins throw its subclasses.
package com.google.firebase;

import androidx.annotation.NonNull;

public class FirebaseException extends Exception {
    public FirebaseException(@NonNull String message) {
        super(message);
    }
}
