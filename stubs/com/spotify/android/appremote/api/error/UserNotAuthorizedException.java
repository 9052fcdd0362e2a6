// Stand-in for com.spotify.android.appremote.api.error.UserNotAuthorizedException of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class UserNotAuthorizedException extends RuntimeException {
    public UserNotAuthorizedException() {
        super();
    }

    public UserNotAuthorizedException(String message, Throwable cause) {
        super(message, cause);
    }
}
