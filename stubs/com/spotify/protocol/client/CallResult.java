// Stand-in for com.spotify.protocol.client.CallResult of the Spotify App Remote SDK (not served):
// the result of a call to the Spotify app.
package com.spotify.protocol.client;

public class CallResult<T> {
    private ErrorCallback errorCallback;

    public CallResult<T> setErrorCallback(ErrorCallback errorCallback) {
        this.errorCallback = errorCallback;
        return this;
    }
}
