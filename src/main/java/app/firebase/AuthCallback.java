/*
 * Callback for Firebase sign-in outcomes: onSignedIn and onSuccess receive the AuthResult, and
 * onError and onFailed receive the exception.
 */
package app.firebase;

import com.google.firebase.auth.AuthResult;

public interface AuthCallback {
    void onError(Exception exc);

    void onSignedIn(AuthResult auth);

    void onSuccess(AuthResult auth);

    final class DefaultImpls {
        // Calls onFailed with its default argument.
        public static void onFailed$default(AuthCallback authCallback, Exception exc, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onFailed");
            } else if ((mask & 1) != 0) {
                exc = null;
            }
            authCallback.onFailed(exc);
        }
    }

    void onFailed(Exception exc);
}
