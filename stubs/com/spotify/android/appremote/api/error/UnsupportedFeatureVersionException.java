// Stand-in for com.spotify.android.appremote.api.error.UnsupportedFeatureVersionException of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api.error;

public class UnsupportedFeatureVersionException extends RuntimeException {
    public UnsupportedFeatureVersionException() {
        super();
    }

    public UnsupportedFeatureVersionException(String message, Throwable cause) {
        super(message, cause);
    }
}
