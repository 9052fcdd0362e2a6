// Stand-in for com.spotify.android.appremote.api.error.SpotifyRemoteServiceException of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class SpotifyRemoteServiceException extends RuntimeException {
    public SpotifyRemoteServiceException() {
        super();
    }

    public SpotifyRemoteServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
