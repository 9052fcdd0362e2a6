// Stand-in for com.spotify.android.appremote.api.PlayerApi of the Spotify App Remote SDK (not served):
// playback control of the Spotify app.
package com.spotify.android.appremote.api;

import com.spotify.protocol.client.CallResult;

public interface PlayerApi {
    enum StreamType {
        DEFAULT,
        ALARM
    }

    CallResult<Void> play(String uri);

    CallResult<Void> play(String uri, StreamType streamType);

    CallResult<Void> pause();

    CallResult<Void> setRepeat(int repeatMode);

    CallResult<Void> setShuffle(boolean enabled);

    CallResult<Object> getPlayerState();
}
