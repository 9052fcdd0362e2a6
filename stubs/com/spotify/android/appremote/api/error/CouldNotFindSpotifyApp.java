// Stand-in for com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class CouldNotFindSpotifyApp extends RuntimeException {
    public CouldNotFindSpotifyApp() {
        super();
    }

    public CouldNotFindSpotifyApp(String message, Throwable cause) {
        super(message, cause);
    }
}
