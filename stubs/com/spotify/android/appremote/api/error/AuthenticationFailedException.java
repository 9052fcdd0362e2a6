// Stand-in for com.spotify.android.appremote.api.error.AuthenticationFailedException of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class AuthenticationFailedException extends RuntimeException {
    public AuthenticationFailedException() {
        super();
    }

    public AuthenticationFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
