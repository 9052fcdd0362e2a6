// Stand-in for com.spotify.android.appremote.api.SpotifyAppRemote of the Spotify App Remote SDK (not
// served). The real class talks to the Spotify app on the device; this one only finds out whether
// that app is installed. A connection attempt fails as the SDK's does when it cannot reach the app
// (CouldNotFindSpotifyApp), so no remote is ever handed out.
package com.spotify.android.appremote.api;

import android.content.Context;
import android.content.pm.PackageManager;

import com.spotify.android.appremote.api.error.CouldNotFindSpotifyApp;

public class SpotifyAppRemote {
    private static final String SPOTIFY_PACKAGE = "com.spotify.music";

    private SpotifyAppRemote() {
    }

    public static boolean isSpotifyInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SPOTIFY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void connect(Context context, ConnectionParams params, Connector.ConnectionListener listener) {
        listener.onFailure(new CouldNotFindSpotifyApp());
    }

    public static void disconnect(SpotifyAppRemote remote) {
    }

    public boolean isConnected() {
        return false;
    }

    public PlayerApi getPlayerApi() {
        return null;
    }

    public ConnectApi getConnectApi() {
        return null;
    }

    public UserApi getUserApi() {
        return null;
    }
}
