// Stand-in for com.spotify.android.appremote.api.error.NotLoggedInException of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class NotLoggedInException extends RuntimeException {
    public NotLoggedInException() {
        super();
    }

    public NotLoggedInException(String message, Throwable cause) {
        super(message, cause);
    }
}
