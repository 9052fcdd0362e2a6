/*
 * Wraps a Spotify App Remote connection to play URIs and add items to the user's library. connect
 * opens the connection; its listener stores the remote, notifies the PlaybackListener and
 * connectedCallback, then replays any pendingRequest. play works directly on a connected remote;
 * otherwise it parks the request and calls connect(false), so the request runs once the connection
 * succeeds. Failures reach the listener as a ServiceError with an ErrorCode, and every listener
 * call is skipped while no listener is set.
 */
package app.spotify2;

import android.content.Context;

import com.spotify.android.appremote.api.ConnectionParams;
import com.spotify.android.appremote.api.Connector;
import com.spotify.android.appremote.api.PlayerApi;
import com.spotify.android.appremote.api.SpotifyAppRemote;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import api.model.ErrorCode;
import api.model.ServiceError;

import com.spotify.android.appremote.api.error.AuthenticationFailedException;
import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;
import com.spotify.android.appremote.api.error.NotLoggedInException;
import com.spotify.android.appremote.api.error.OfflineModeException;
import com.spotify.android.appremote.api.error.SpotifyConnectionTerminatedException;
import com.spotify.android.appremote.api.error.SpotifyDisconnectedException;
import com.spotify.android.appremote.api.error.SpotifyRemoteServiceException;
import com.spotify.android.appremote.api.error.UnsupportedFeatureVersionException;
import com.spotify.android.appremote.api.error.UserNotAuthorizedException;
import com.spotify.protocol.client.error.RemoteClientException;

import kotlin.Unit;

public final class SpotifyRemoteClient {
    private final Context context;
    private final String clientId;
    private final String redirectUri;
    private PlaybackListener listener;
    /**
     * Request deferred by play until a connection succeeds; onConnected replays and clears it, and
     * a failed connect keeps it only for SpotifyDisconnectedException.
     */
    private PlayRequest pendingRequest;
    /**
     * Set true once play has sent its commands, and reset to false by a failed connect.
     */
    private boolean playbackStarted;
    /**
     * Null until onConnected runs, and again after disconnect or a failed connect; play and
     * addToLibrary2 also check isConnected before using it.
     */
    private SpotifyAppRemote appRemote;
    /**
     * Called with this client after each successful connect and cleared on a failed one.
     */
    private Function1<? super SpotifyRemoteClient, Unit> connectedCallback;



    public SpotifyRemoteClient(Context ctx, String clientId, String redirectUri) {
        this.context = ctx;
        this.clientId = clientId;
        this.redirectUri = redirectUri;
    }
    public final void release() {
    }

    public final boolean isSpotifyInstalled() {
        return SpotifyAppRemote.isSpotifyInstalled(context);
    }

    /**
     * showAuthView goes into the connection params to choose whether an authorization view may be
     * shown; play and addToLibrary2 reconnect with false.
     */
    public final void connect(boolean showAuthView) {
        // Pauses and drops any earlier remote before the new connection is requested.
        disconnect();
        ConnectionParams connectionParams = new ConnectionParams.Builder(clientId).setRedirectUri(redirectUri).showAuthView(showAuthView).build();
        Connector.ConnectionListener connectionListener = new Connector.ConnectionListener() {
            public void onConnected(SpotifyAppRemote spotifyAppRemote) {
                Intrinsics.checkNotNullParameter(spotifyAppRemote, "spotifyAppRemote");
                // Stored before any notification, so callbacks and the replayed request see a
                // connected remote.
                appRemote = spotifyAppRemote;
                PlaybackListener l = listener;
                if (l != null) {
                    l.onConnected();
                }
                Function1 callback = connectedCallback;
                if (callback != null) {
                    callback.invoke(SpotifyRemoteClient.this);
                }
                PlayRequest req = pendingRequest;
                if (req != null) {
                    // Mask 14 sets bits 2, 4 and 8, so this is play(req, null, true, null): no
                    // stream type, switch to the local device, no start callback.
                    playDefaults(SpotifyRemoteClient.this, req, null, false, null, 14, null);
                }
                pendingRequest = null;
            }

            public void onFailure(Throwable throwable) {
                Intrinsics.checkNotNullParameter(throwable, "throwable");
                // A failed attempt leaves no remote, no started playback and no connected
                // callback.
                appRemote = null;
                playbackStarted = false;
                connectedCallback = null;
                // Only a SpotifyDisconnectedException failure keeps the pending request, so the next successful connect
                // still plays it.
                boolean disconnected = throwable instanceof SpotifyDisconnectedException;
                if (!disconnected) {
                    pendingRequest = null;
                }
                ErrorCode code;
                // The first matching branch wins; for example CouldNotFindSpotifyApp gives
                // NOT_INSTALLED, and an exception of any unlisted type falls through to
                // NOT_LOGGED_IN.
                if (throwable instanceof CouldNotFindSpotifyApp) {
                    code = ErrorCode.NOT_INSTALLED;
                } else if (throwable instanceof NotLoggedInException) {
                    code = ErrorCode.NOT_LOGGED_IN;
                } else if (throwable instanceof UnsupportedFeatureVersionException) {
                    code = ErrorCode.UNSUPPORTED_FEATURE;
                } else if (throwable instanceof OfflineModeException) {
                    code = ErrorCode.OFFLINE;
                } else if (throwable instanceof SpotifyConnectionTerminatedException || disconnected) {
                    code = ErrorCode.DISCONNECTED;
                } else if (throwable instanceof UserNotAuthorizedException) {
                    code = ErrorCode.NOT_LOGGED_IN;
                } else if (throwable instanceof AuthenticationFailedException) {
                    // AuthenticationFailedException is reported twice: raw through onError, then as AUTHENTICATION_FAILED
                    // through onPlaybackError.
                    PlaybackListener l = listener;
                    if (l != null) {
                        l.onError((Exception) throwable);
                    }
                    code = ErrorCode.AUTHENTICATION_FAILED;
                } else if (throwable instanceof RemoteClientException || throwable instanceof SpotifyRemoteServiceException) {
                    code = ErrorCode.OFFLINE;
                } else {
                    code = ErrorCode.NOT_LOGGED_IN;
                }
                PlaybackListener l = listener;
                // Every failure ends here, including an authentication failure already passed to
                // onError.
                if (l != null) {
                    l.onPlaybackError(new ServiceError(code, throwable));
                }
            }


        };
        SpotifyAppRemote.connect(context, connectionParams, connectionListener);
    }

    /**
     * pause does nothing when no remote is held; appRemote is cleared afterwards so later calls
     * see a disconnected client.
     */
    public final void disconnect() {
        pause();
        SpotifyAppRemote.disconnect(this.appRemote);
        appRemote = null;
    }

    /**
     * When connected, it can switch to the local device, attaches an error callback, starts
     * playback, applies repeat and shuffle, runs onStarted and sets playbackStarted. When not
     * connected, it stores the request and connects without the auth view. Any throwable inside
     * becomes a DISCONNECTED ServiceError.
     */
    public final void play(PlayRequest request, PlayerApi.StreamType options, boolean autoSwitchToLocal, kotlin.jvm.functions.Function0<Unit> onStarted) {
        ErrorCode code;
        Intrinsics.checkNotNullParameter(request, "request");
        try {
            SpotifyAppRemote appRemote = this.appRemote;
            if (appRemote != null && appRemote.isConnected()) {
                appRemote = this.appRemote;
                Intrinsics.checkNotNull(appRemote);
                if (autoSwitchToLocal) {
                    appRemote.getConnectApi().connectSwitchToLocalDevice();
                }
                // The error callback is attached to this player-state call only and reports its
                // failure as DISCONNECTED.
                appRemote.getPlayerApi().getPlayerState().setErrorCallback(error -> {
                    PlaybackListener l = listener;
                    if (l != null) {
                        l.onPlaybackError(new ServiceError(ErrorCode.DISCONNECTED, error));
                    }
                });
                PlayerApi playerApi = appRemote.getPlayerApi();
                // Tries the stream-typed play first; when options is null the typed call is
                // skipped, and when it returns null the plain play(uri) is sent instead.
                if (options == null || playerApi.play(request.getUri(), options) == null) {
                    playerApi.play(request.getUri());
                }
                playerApi.setRepeat(request.getRepeat());
                playerApi.setShuffle(request.isShuffle());
                // Runs as soon as the commands are sent; nothing here waits for their results.
                if (onStarted != null) {
                    onStarted.invoke();
                }
                playbackStarted = true;
            } else {
                // Replayed by onConnected after the connection below succeeds.
                pendingRequest = request;
                connect(false);
            }
        } catch (Throwable error) {
            // With no listener set, the error is dropped.
            if (this.listener != null) {
                code = ErrorCode.DISCONNECTED;
                listener.onPlaybackError(new ServiceError(code, error));
            }
        }
    }

    /** Kotlin form of play with the defaults: no stream type, switch to the local device. */
    public final void play(PlayRequest request, kotlin.jvm.functions.Function0<Unit> onStarted) {
        play(request, null, true, onStarted);
    }

    /** Kotlin form of play with the default: switch to the local device. */
    public final void play(PlayRequest request, PlayerApi.StreamType options, kotlin.jvm.functions.Function0<Unit> onStarted) {
        play(request, options, true, onStarted);
    }

    /**
     * When not connected it only starts a connection; the uri is not stored, so the add happens
     * only if this is called again once connected.
     */
    public final void addToLibrary2(String uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        try {
            SpotifyAppRemote appRemote = this.appRemote;
            if (appRemote != null && appRemote.isConnected()) {
                appRemote = this.appRemote;
                Intrinsics.checkNotNull(appRemote);
                appRemote.getUserApi().addToLibrary(uri);
            } else {
                connect(false);
            }
        } catch (Throwable ignored) {
            // Failures are ignored
        }
    }

    public final void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing when not connected and leaves playbackStarted unchanged.
     */
    public final void pause() {
        SpotifyAppRemote remote = this.appRemote;
        if (remote != null) {
            PlayerApi playerApi = remote.getPlayerApi();
            if (playerApi != null) {
                playerApi.pause();
            }
        }
    }

    /**
     * Immutable value naming what to play: the uri, a shuffle flag and the repeat mode passed to
     * setRepeat; equals and hashCode use all three fields.
     */
    public static final class PlayRequest {
        private final String uri;
        private final boolean shuffle;
        private final int repeat;

        /** Kotlin form with the defaults: no shuffle, repeat 1. */
        public PlayRequest(String uri) {
            this(uri, false, 1);
        }

        public PlayRequest(String uri, boolean shuffle, int repeat) {
            Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
            this.shuffle = shuffle;
            this.repeat = repeat;
        }

        // Bits of mask select the default value for shuffle (2) and repeat (4)
        public PlayRequest(String uri, boolean shuffle, int repeat, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
            // For example, mask 6 yields shuffle false and repeat 1 whatever values were passed,
            // while mask 0 keeps both.
            this(uri, (mask & 2) != 0 ? false : shuffle, (mask & 4) != 0 ? 1 : repeat);
        }

        public final int getRepeat() {
            return repeat;
        }

        public final boolean isShuffle() {
            return shuffle;
        }

        public final String getUri() {
            return uri;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PlayRequest)) {
                return false;
            }
            PlayRequest request = (PlayRequest) other;
            if (!Intrinsics.areEqual(uri, request.uri)) {
                return false;
            }
            if (shuffle != request.shuffle) {
                return false;
            }
            return repeat == request.repeat;
        }

        public int hashCode() {
            // Combines the fields with multiplier 31, so equal requests hash alike; for example
            // hash h, shuffle true and repeat 1 give (h*31+1)*31+1, wrapping on int overflow.
            return (this.uri.hashCode() * 31 + (this.shuffle ? 1 : 0)) * 31 + this.repeat;
        }

        @Override
        public String toString() {
            return "PlayRequest(uri=" + uri + ", shuffle=" + shuffle + ", repeat=" + repeat + ")";
        }
    }

    // Bits of mask select the default value for options (2), autoSwitchToLocal (4) and onStarted (8)
    public static void playDefaults(
            SpotifyRemoteClient client,
            SpotifyRemoteClient.PlayRequest request,
            PlayerApi.StreamType options, boolean autoSwitchToLocal,
            kotlin.jvm.functions.Function0 onStarted, int mask, Object unused) {
        // For example, mask 4 keeps the given options and onStarted but forces autoSwitchToLocal
        // to true.
        client.play(request, (mask & 2) != 0 ? null : options, (mask & 4) != 0 ? true : autoSwitchToLocal,
                (mask & 8) != 0 ? null : onStarted);
    }

}
