// Stand-in for com.google.firebase.auth.FirebaseAuth: Firebase Auth is a sign-in service (and firebase-auth
// needs a Google project), so this plain stand-in keeps one local user in the app's process. A guest
// (anonymous) sign-in gives a local user with a generated uid; a credential sign-in gives a local user for
// that credential; signOut clears the user. Results are real play-services Tasks, already complete.
package com.google.firebase.auth;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;
    private final Set<String> knownUids = new HashSet<>();

    private FirebaseAuth() {
    }

    @NonNull
    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    @Nullable
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    @Nullable
    public synchronized String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    @NonNull
    public synchronized Task<AuthResult> signInAnonymously() {
        if (currentUser != null && currentUser.isAnonymous()) {
            return Tasks.forResult(new AuthResult(currentUser, false));
        }
        return Tasks.forResult(signIn(new FirebaseUser(this, newUid(), true)));
    }

    @NonNull
    public synchronized Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        return Tasks.forResult(signIn(new FirebaseUser(this, uidFor(credential), false)));
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    private AuthResult signIn(FirebaseUser user) {
        boolean isNew = knownUids.add(user.getUid());
        currentUser = user;
        return new AuthResult(user, isNew);
    }

    /** Links the credential to the (guest) user: the same uid, no longer anonymous. */
    synchronized AuthResult link(FirebaseUser user, AuthCredential credential) {
        FirebaseUser linked = new FirebaseUser(this, user.getUid(), false);
        if (currentUser == user) currentUser = linked;
        return new AuthResult(linked, false);
    }

    private static String newUid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 28);
    }

    /** The same credential token gives the same local user; a credential without one a new user. */
    private static String uidFor(AuthCredential credential) {
        if (credential.idToken == null) return newUid();
        byte[] token = (credential.getProvider() + ":" + credential.idToken).getBytes(StandardCharsets.UTF_8);
        return UUID.nameUUIDFromBytes(token).toString().replace("-", "").substring(0, 28);
    }
}
