/*
 * Enumerates five kinds of browsable music item, from categories to shows.
 */
package app.music.model;

public enum ItemType {

    CATEGORY,
    ARTIST,
    PLAYLIST,
    ALBUM,
    SHOW
}
