package app.firebase;

import com.google.firebase.auth.d_2;

public interface AuthCallback {
    void onError(Exception exc);

    void onSignedIn(d_2 auth);

    void onSuccess(d_2 auth);

    final class DefaultImpls {
        // Calls onFailed with its default argument.
        public static void onFailed$default(AuthCallback authCallback, Exception exc, int mask, Object marker) {
            // A non-null marker means a super call with defaults, which this target rejects.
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
