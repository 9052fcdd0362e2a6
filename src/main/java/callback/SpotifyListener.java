package callback;

import app.music.model.ItemType;
import app.music.model.LibraryRequestType;

import model.MusicItem;

/**
 * What the Spotify list (SpotifyController) reports to its screen: items to open or play, paging
 * requests, navigation depth and selection changes.
 */
public interface SpotifyListener {
    void onBrowse(ItemType type, String key);

    void onOpenUri(String uri);

    void onLoadMore(LibraryRequestType type, int offset, String key);

    void onDepthChanged();

    void onDepthReset();

    void onSelect(MusicItem item);

    void onDeselect(String uri);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Bit 4 of mask stands for the omitted key, which then is "". */
        public static void onLoadMore$default(SpotifyListener listener, LibraryRequestType type, int offset, String key, int mask, Object marker) {
            listener.onLoadMore(type, offset, (mask & 4) != 0 ? "" : key);
        }
    }
}
