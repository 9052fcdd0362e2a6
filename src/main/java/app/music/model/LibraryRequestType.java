/*
 * Enumerates fourteen library request kinds: the user's own items, category and content lists, and
 * searches by item type.
 */
package app.music.model;

public enum LibraryRequestType {

    USER_PLAYLISTS,
    USER_TRACKS,
    USER_SHOWS,
    CATEGORIES,
    CATEGORY_PLAYLISTS,
    PLAYLIST_TRACKS,
    ALBUM_TRACKS,
    SHOW_EPISODES,
    SEARCH_ARTISTS,
    SEARCH_TRACKS,
    SEARCH_ALBUMS,
    SEARCH_PLAYLISTS,
    SEARCH_SHOWS,
    SEARCH_EPISODES
}
