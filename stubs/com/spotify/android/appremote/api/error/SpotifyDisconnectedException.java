// Stand-in for com.spotify.android.appremote.api.error.SpotifyDisconnectedException of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class SpotifyDisconnectedException extends RuntimeException {
    public SpotifyDisconnectedException() {
        super();
    }

    public SpotifyDisconnectedException(String message, Throwable cause) {
        super(message, cause);
    }
}
