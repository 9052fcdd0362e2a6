/*
 * Enumerates seven browsing modes, from normal and search to content listings.
 */
package app.music.model;

public enum BrowseMode {

    NORMAL,
    SEARCH,
    ARTIST,
    CONTENT_PLAYLISTS,
    CONTENT_PLAYLIST_TRACKS,
    CONTENT_ALBUM_TRACKS,
    CONTENT_EPISODES
}
