/*
 * Callbacks through which SpotifyRemoteClient reports connection, raw errors and mapped playback
 * errors.
 */
package app.spotify2;

import api.model.ServiceError;

public interface PlaybackListener {

    void onError(Exception e);

    void onConnected();

    void onPlaybackError(ServiceError error);
}
