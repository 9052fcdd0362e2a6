// Stand-in for com.spotify.android.appremote.api.ConnectApi of the Spotify App Remote SDK (not served).
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;

public interface ConnectApi {
    CallResult<Void> connectSwitchToLocalDevice();
}
