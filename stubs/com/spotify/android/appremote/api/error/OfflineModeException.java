// Stand-in for com.spotify.android.appremote.api.error.OfflineModeException of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class OfflineModeException extends RuntimeException {
    public OfflineModeException() {
        super();
    }

    public OfflineModeException(String message, Throwable cause) {
        super(message, cause);
    }
}
