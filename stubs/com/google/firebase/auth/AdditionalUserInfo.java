// Stand-in for com.google.firebase.auth.AdditionalUserInfo (an interface in firebase-auth): Firebase Auth is a
// sign-in service; tells whether a sign-in of the FirebaseAuth stand-in made a new user.
package com.google.firebase.auth;

public class AdditionalUserInfo {

    private final boolean newUser;

    AdditionalUserInfo(boolean newUser) {
        this.newUser = newUser;
    }

    public boolean isNewUser() {
        return newUser;
    }
}
