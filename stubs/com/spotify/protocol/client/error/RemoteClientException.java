// Stand-in for com.spotify.protocol.client.error.RemoteClientException of the Spotify App Remote SDK (not served).
package com.spotify.protocol.client.error;

public class RemoteClientException extends RuntimeException {
    public RemoteClientException(String message) {
        super(message);
    }
}
