/*
 * Non-instantiable holder of two int constants named for the login web view and its container.
 */
package com.spotify.sdk.android.auth;

public final class e_2 {
    private e_2() {
    }

    public static final int com_spotify_sdk_login_webview = 2131362042;

    public static final int com_spotify_sdk_login_webview_container = 2131362043;
}
