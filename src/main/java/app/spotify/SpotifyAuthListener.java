/*
 * Callback interface reporting when authorization starts, finishes, or fails with a ServiceError.
 */
package app.spotify;

import api.model.ServiceError;

public interface SpotifyAuthListener {
    void onAuthStarted();
    void onAuthFinished();
    void onAuthError(ServiceError error);

}
