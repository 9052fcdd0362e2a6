/*
 * Holds the splash sign-in state and turns FirebaseRepository callbacks into one-off
 * LiveDataHolder events. The activity calls startSignIn, which gives this object to the repository
 * as its listener, before the fragment's buttons call launchSignIn or continueAsGuest. Results
 * come back through the AuthCallback methods: both success callbacks fire loginSuccess, network
 * exceptions fire networkError, and other exceptions fire signInFailure or linkFailure and are
 * recorded to Crashlytics.
 */
package com.mk.awake.splash;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import app.firebase.AuthCallback;
import app.firebase.FirebaseRepository;

import com.google.firebase.FirebaseNetworkException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import app.theme.LiveDataHolder;

public final class SplashViewModel extends ViewModel implements AuthCallback {
    private final FirebaseRepository authRepo;
    /**
     * Copied from the arg_guest_linking extra by the activity; when it is true, a login success
     * finishes the activity instead of opening MainActivity, and the guest button reads
     * maybe_later.
     */
    private boolean guestLinking;
    private LiveDataHolder<Void> linkFailure;
    private LiveDataHolder<Void> loginSuccess;
    private boolean pendingLogin;
    private LiveDataHolder<Void> networkError;
    private LiveDataHolder<Void> signInFailure;

    /**
     * A null repository throws Kotlin's null-parameter exception; all four holders are created
     * here and nothing reassigns them, so getLoginSuccess never returns null.
     */
    public SplashViewModel(FirebaseRepository firebaseRepository) {
        super();
        Intrinsics.checkNotNullParameter(firebaseRepository, "repo");
        authRepo = firebaseRepository;

        loginSuccess = new LiveDataHolder<Void>();
        linkFailure = new LiveDataHolder<Void>();
        networkError = new LiveDataHolder<Void>();
        signInFailure = new LiveDataHolder<Void>();
    }

    /**
     * Sign-in errors. An exception of type FirebaseNetworkException fires only networkError and is not recorded. Any
     * other exception fires signInFailure and goes to Crashlytics.
     */
    @Override
    public void onError(Exception exc) {
        if (exc instanceof FirebaseNetworkException) {
            this.networkError.call();
            return;
        }
        this.signInFailure.call();
        // A null exception is recorded as a new NullPointerException, so recordException always
        // gets a non-null throwable.
        Throwable trace = exc != null ? exc.fillInStackTrace() : null;
        if (trace == null) trace = new NullPointerException();
        FirebaseCrashlytics.getInstance().recordException(trace);
    }

    /**
     * Routes errors the same way as onError, except that a non-network failure fires linkFailure
     * instead of signInFailure.
     */
    @Override
    public void onFailed(Exception exc) {
        if (exc instanceof FirebaseNetworkException) {
            this.networkError.call();
            return;
        }
        this.linkFailure.call();
        Throwable trace = exc != null ? exc.fillInStackTrace() : null;
        if (trace == null) trace = new NullPointerException();
        FirebaseCrashlytics.getInstance().recordException(trace);
    }

    /**
     * Neither success callback reads the AuthResult; the activity's loginSuccess observer then
     * decides whether to finish or open MainActivity.
     */
    @Override
    public void onSuccess(AuthResult auth) {
        this.loginSuccess.call();
    }

    @Override
    public void onSignedIn(AuthResult auth) {
        this.loginSuccess.call();
    }

    public final void startSignIn() {
        this.authRepo.setListener(this);
    }

    public final boolean isPendingLogin() {
        return this.pendingLogin;
    }

    public final void setPendingLogin(boolean _set) {
        this.pendingLogin = _set;
    }

    public final boolean isGuestLinking() {
        return this.guestLinking;
    }

    public final void setGuestLinking(boolean _set) {
        this.guestLinking = _set;
    }

    public final LiveDataHolder<Void> getLoginSuccess() {
        return this.loginSuccess;
    }

    /**
     * The activity passes only request codes 9283 and 9393 here; the Intent is forwarded without a
     * null check.
     */
    public final void handleActivityResult(Activity _act, int _requestCode, Intent _data) {
        Intrinsics.checkNotNullParameter(_act, "act");
        this.authRepo.onActivityResult(_act, _requestCode, _data);
    }

    /**
     * Uses hasCurrentUser, which is a different repository check from the isSignedIn used by
     * launchSignIn and continueAsGuest.
     */
    public final boolean isSignedIn() {
        return this.authRepo.hasCurrentUser();
    }

    /**
     * Starts reauthentication on the activity when the repository reports that the user is signed
     * in; otherwise starts Google sign-in.
     */
    public final void launchSignIn(Activity _act) {
        Intrinsics.checkNotNullParameter(_act, "act");
        if (this.authRepo.isSignedIn()) {
            this.authRepo.startReauthentication(_act);
            return;
        }
        this.authRepo.startGoogleSignIn(_act);
    }

    public final void continueAsGuest() {
        // Returns without doing anything when the repository reports the user as signed in.
        if (this.authRepo.isSignedIn()) return;
        this.authRepo.observeAuthState();
    }

    public final void cancelSignIn() {
        this.authRepo.clearListenerRegistration();
    }
}
