package prefs;

/** Keys of the Spotify session values kept by {@link PrefsStore}. */
public enum PrefKey {
    SPOTIFY_ACCESS_TOKEN,
    SPOTIFY_REFRESH_TOKEN,
    SPOTIFY_TOKEN_DURATION,
    SPOTIFY_TOKEN_REFRESH_TIMESTAMP;
}
