// Stand-in for com.spotify.android.appremote.api.error.SpotifyConnectionTerminatedException of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class SpotifyConnectionTerminatedException extends RuntimeException {
    public SpotifyConnectionTerminatedException() {
        super();
    }

    public SpotifyConnectionTerminatedException(String message, Throwable cause) {
        super(message, cause);
    }
}
