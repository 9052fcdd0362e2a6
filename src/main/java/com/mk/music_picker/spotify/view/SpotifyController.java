/*
 * Builds the rows of a Spotify browsing and picking list with Epoxy. Each public setter stores one
 * page of results and requests a model build, and buildModels hands that build to one section
 * builder chosen by the current BrowseMode. Every builder turns its pages into a header, one row
 * per item with select, browse and open callbacks, and a load-more row when a page's total exceeds
 * the items it holds. Browsing into an item pushes a ContentDepth level onto a shared stack;
 * content builders read that stack for their header title and load-more key, and onBackPressed and
 * resetDepth unwind it. Selection is kept as a list of item ids that selectItem updates; every
 * change and user action goes to the SpotifyListener, and a rebuild follows so rows show their
 * state.
 */
package com.mk.music_picker.spotify.view;

import com.mk.awake.R;
import android.app.Activity;

import app.music.model.BrowseMode;
import app.music.model.ItemType;
import app.music.model.LibraryRequestType;

import callback.SpotifyListener;

import com.airbnb.epoxy.AsyncEpoxyController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import model.MusicItem;
import model.MusicSource;

import api.model.Album;
import api.model.ResponseAlbums;
import api.model.ArtistItem;
import api.model.ResponseArtists;
import api.model.ResponseCategories;
import api.model.Category;
import api.model.EpisodeItem;
import api.model.Shows;
import api.model.Followers;
import api.model.Icons;
import api.model.Image;
import api.model.Owner;
import api.model.PlayListItem;
import api.model.Playlists;
import api.model.ResponsePlaylist;
import api.model.PlaylistTrackPage;
import api.model.SavedShowPage;
import api.model.ShowItem;
import api.model.ShowsItem;
import api.model.ShowsPage;
import api.model.TrackItem;
import api.model.TracksItem;
import api.model.Tracks;

import music.StringIds;

import app.theme.DateTimeUtils;
import app.theme.ViewExtensions;

/**
 * Builds run through AsyncEpoxyController, which calls buildModels off the main thread after each
 * requestModelBuild, so the fields below can be set while a build is running. For that reason each
 * builder copies a page field into a final local before checking it, and content builders read the
 * depth stack once through topDepthLevel.
 */
public final class SpotifyController extends AsyncEpoxyController {
    /**
     * The activity is the context handed to every row model. It is also the source of the
     * resources used for plural and formatted subtitles.
     */
    private final Activity act;
    /**
     * Receives every outward event: selections and deselections, browse requests, opened uris,
     * load-more requests and depth changes. The controller fetches nothing itself; new data
     * arrives only through the setters.
     */
    private final SpotifyListener listener;

    /**
     * Header ids become Epoxy model ids, which keep header rows stable across builds. Load-more
     * rows reuse a header id with POSTFIX_LOAD_MORE as a second id part. ID_HEADER_PLAYLISTS
     * serves both the user playlists in NORMAL mode and the playlist results in SEARCH mode, which
     * never appear in the same build.
     */
    private static final String ID_HEADER_PLAYLISTS = "header_playlists";
    private static final String ID_HEADER_CONTENT_PLAYLISTS = "header_content_playlists";
    private static final String ID_HEADER_CONTENT_TRACKS = "header_content_tracks";
    private static final String ID_HEADER_SAVED_TRACKS = "header_saved_tracks";
    private static final String ID_HEADER_TRACKS = "header_tracks";
    private static final String ID_HEADER_EPISODES = "header_episodes";
    private static final String ID_HEADER_CONTENT_EPISODES = "header_content_episodes";
    private static final String ID_HEADER_SHOWS = "header_shows";
    private static final String ID_HEADER_SAVED_SHOWS = "header_saved_shows";
    private static final String ID_HEADER_ALBUM = "header_album";
    private static final String ID_HEADER_CONTENT_ALBUM = "header_content_album";
    private static final String ID_HEADER_TOP_TRACKS = "header_top_tracks";
    private static final String ID_HEADER_ARTISTS = "header_artists";
    private static final String ID_HEADER_CATEGORIES = "header_categories";
    private static final String POSTFIX_LOAD_MORE = "load_more";

    /**
     * Holds no members. It exists only as this static instance, built through the constructor that
     * takes a marker.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Pages shown by the builders; null leaves a section out of the build. Only the page last set
     * is kept, and its total minus its item count gives the number a load-more row shows.
     */
    private Playlists contentCategoryPlaylists;
    private ResponsePlaylist contentPlaylistTracks;
    private Tracks contentAlbumTracks;
    private Shows contentEpisodes;
    /**
     * Unlike the nullable pages, the two artist lists start empty and their setters reject null,
     * so buildArtist only has to check isEmpty.
     */
    private List<Album> artistAlbums;
    private List<TrackItem> artistTopTracks;
    private ResponseAlbums searchAlbums;
    private ResponseArtists searchArtists;
    private Tracks searchTracks;
    private Playlists searchPlaylists;
    private ShowsPage searchShows;
    private Shows searchEpisodes;
    private Playlists userPlaylists;
    private PlaylistTrackPage userTracks;
    private SavedShowPage userShows;
    private ResponseCategories categories;
    /**
     * Stack of browse levels, newest last. Each entry stores the mode that was current when it was
     * pushed, a label, a key and an image url. It is a synchronized list because tap callbacks
     * change it while builds, which AsyncEpoxyController runs on another thread, read it.
     */
    private final List<ContentDepth> contentDepthLevels;

    /**
     * True while the browser is at its root level. browseIn() sets it false, onBackPressed() sets it
     * true when it leaves the stack empty and false when it pops one of several levels. resetDepth()
     * reads it so that onDepthReset() is not reported again when the browser is already at the
     * root, then sets it true.
     */
    private boolean overview = true;
    /**
     * True by default, so a tap toggles one id in or out of selectedItems. When false, selectItem
     * keeps at most one pick.
     */
    private boolean selectMultiple = true;

    /**
     * Set true when back leaves a non-artist level on top. Set false at the root and after
     * resetDepth.
     */
    private boolean isInContentDepthLayer = false;

    /**
     * Ids of picked rows, in the order they were picked. Each builder marks a row selected when
     * its id is in this list. Ids from every section share the one list, and contains is a linear
     * scan.
     */
    private List<String> selectedItems = new ArrayList<>();
    /** The uri of the row that single-select picked last, which its onDeselect carries. */
    private String selectedUri;

    /**
     * Chooses which builder buildModels runs and starts at NORMAL. Changing the mode clears no
     * stored pages, so returning to a mode shows whatever page was last set for it.
     */
    private BrowseMode viewMode;

    public SpotifyController(Activity act, SpotifyListener listener) {
        super();
        // Fails fast on a null activity or listener, before any field is assigned.
        Intrinsics.checkNotNullParameter(act, "act");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.act = act;
        this.listener = listener;
        // Each single call on the wrapper locks the list. A compound step such as check-then-read
        // stays atomic only under the list's own monitor, which topDepthLevel takes.
        this.contentDepthLevels = Collections.synchronizedList(new ArrayList<>());
        this.viewMode = BrowseMode.NORMAL;
        this.artistTopTracks = new ArrayList<>();
        this.artistAlbums = new ArrayList<>();
    }

    /**
     * One level of the browse stack. Besides naming the level, it remembers the BrowseMode that
     * was showing when the level was entered, so popping the level lets onBackPressed return to
     * that mode.
     */
    public static final class ContentDepth {
        private BrowseMode contentViewMode;
        private final String label;
        private final String key;
        private final String containerImgUrl;

        /**
         * All four fields must be non-null. Callers that lack a key or an image use the mask
         * constructor, which puts ViewExtensions.emptyString() in their place.
         */
        public ContentDepth(BrowseMode contentViewMode, String label, String key, String containerImgUrl) {
            Intrinsics.checkNotNullParameter(contentViewMode, "contentViewMode");
            Intrinsics.checkNotNullParameter(label, "label");
            Intrinsics.checkNotNullParameter(key, "key");
            Intrinsics.checkNotNullParameter(containerImgUrl, "containerImgUrl");
            this.contentViewMode = contentViewMode;
            this.label = label;
            this.key = key;
            this.containerImgUrl = containerImgUrl;
        }

        // Bit 4 of the mask defaults the key, bit 8 the container image url
        public ContentDepth(BrowseMode contentViewMode, String label, String key, String containerImgUrl, int mask,
                DefaultConstructorMarker marker) {
            // Example: new ContentDepth(mode, label, id, null, 8, null) keeps id as the key and
            // stores emptyString() as the image url. Mask 12 also replaces the key, so the key and
            // url that were passed are ignored even when they are non-null.
            this(contentViewMode, label, (mask & 4) != 0 ? ViewExtensions.emptyString() : key,
                    (mask & 8) != 0 ? ViewExtensions.emptyString() : containerImgUrl);
        }

        public final String getContainerImgUrl() {
            return containerImgUrl;
        }

        public final BrowseMode getContentViewMode() {
            return contentViewMode;
        }

        public final String getKey() {
            return key;
        }

        public final String getLabel() {
            return label;
        }

        /**
         * Value equality over all four fields. The mode is compared by identity because it is an
         * enum constant; the strings are compared through Intrinsics.areEqual.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof ContentDepth)) {
                return false;
            } else {
                ContentDepth depth = (ContentDepth) other;
                if (contentViewMode != depth.contentViewMode) {
                    return false;
                } else if (!Intrinsics.areEqual(label, depth.label)) {
                    return false;
                } else if (!Intrinsics.areEqual(key, depth.key)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(containerImgUrl, depth.containerImgUrl);
                }
            }
        }

        @Override
        public int hashCode() {
            // Combines the four field hashes with the multiplier 31, consistent with equals. The
            // constructor's null checks mean no field is null when this runs.
            return (((contentViewMode.hashCode() * 31 + label.hashCode()) * 31 + key.hashCode()) * 31 + containerImgUrl.hashCode());
        }

        @Override
        public String toString() {
            return "ContentDepth(contentViewMode=" + contentViewMode + ", label=" + label + ", key=" + key + ", containerImgUrl=" + containerImgUrl + ")";
        }
    }

    public final Activity getAct() {
        return this.act;
    }

    public final Playlists getContentCategoryPlaylists() {
        return this.contentCategoryPlaylists;
    }

    /**
     * Every page setter follows this pattern: store the page, then requestModelBuild. This page is
     * drawn only in CONTENT_PLAYLISTS mode, so setting it in another mode costs a rebuild but
     * changes nothing on screen until that mode is chosen.
     */
    public final void setContentCategoryPlaylists(Playlists contentCategoryPlaylists) {
        this.contentCategoryPlaylists = contentCategoryPlaylists;
        requestModelBuild();
    }

    public final ResponsePlaylist getContentPlaylistTracks() {
        return this.contentPlaylistTracks;
    }

    /**
     * Drawn only in CONTENT_PLAYLIST_TRACKS mode, under a header labelled by the top depth level.
     */
    public final void setContentPlaylistTracks(ResponsePlaylist contentPlaylistTracks) {
        this.contentPlaylistTracks = contentPlaylistTracks;
        requestModelBuild();
    }

    public final Tracks getContentAlbumTracks() {
        return this.contentAlbumTracks;
    }

    /**
     * Drawn only in CONTENT_ALBUM_TRACKS mode. Every row there takes its image from the top depth
     * level, not from this page.
     */
    public final void setContentAlbumTracks(Tracks contentAlbumTracks) {
        this.contentAlbumTracks = contentAlbumTracks;
        requestModelBuild();
    }

    public final Shows getContentEpisodes() {
        return this.contentEpisodes;
    }

    /**
     * Drawn only in CONTENT_EPISODES mode by buildContentEpisode.
     */
    public final void setContentEpisodes(Shows contentEpisodes) {
        this.contentEpisodes = contentEpisodes;
        requestModelBuild();
    }

    public final List<Album> getArtistAlbums() {
        return this.artistAlbums;
    }

    /**
     * Rejects null so buildArtist can iterate without a check. Passing an empty list hides the
     * albums section of the artist view.
     */
    public final void setArtistAlbums(List<Album> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.artistAlbums = value;
        requestModelBuild();
    }

    public final List<TrackItem> getArtistTopTracks() {
        return this.artistTopTracks;
    }

    /**
     * Rejects null for the same reason. An empty list hides the top tracks section and its header.
     */
    public final void setArtistTopTracks(List<TrackItem> value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.artistTopTracks = value;
        requestModelBuild();
    }

    public final ResponseAlbums getSearchAlbums() {
        return this.searchAlbums;
    }

    /**
     * The six search pages below are drawn only in SEARCH mode. Each fills its own section, so
     * setting one leaves the others as they were.
     */
    public final void setSearchAlbums(ResponseAlbums searchAlbums) {
        this.searchAlbums = searchAlbums;
        requestModelBuild();
    }

    public final ResponseArtists getSearchArtists() {
        return this.searchArtists;
    }

    /**
     * Drawn first among the search sections. These are the only rows whose browse callback pushes
     * a level without a key.
     */
    public final void setSearchArtists(ResponseArtists searchArtists) {
        this.searchArtists = searchArtists;
        requestModelBuild();
    }

    public final Tracks getSearchTracks() {
        return this.searchTracks;
    }

    /**
     * Search tracks can be picked and opened but not browsed.
     */
    public final void setSearchTracks(Tracks searchTracks) {
        this.searchTracks = searchTracks;
        requestModelBuild();
    }

    public final Playlists getSearchPlaylists() {
        return this.searchPlaylists;
    }

    /**
     * Shares its header id with the root user playlists. No build draws both, because they belong
     * to different modes.
     */
    public final void setSearchPlaylists(Playlists searchPlaylists) {
        this.searchPlaylists = searchPlaylists;
        requestModelBuild();
    }

    public final ShowsPage getSearchShows() {
        return this.searchShows;
    }

    /**
     * Search shows are browsed with ItemType.SHOW. Their load-more passes the top level's key
     * explicitly.
     */
    public final void setSearchShows(ShowsPage searchShows) {
        this.searchShows = searchShows;
        requestModelBuild();
    }

    public final Shows getSearchEpisodes() {
        return this.searchEpisodes;
    }

    public final Playlists getUserPlaylists() {
        return this.userPlaylists;
    }

    /**
     * The four root pages are drawn only in NORMAL mode, in the order playlists, saved tracks,
     * saved shows, categories.
     */
    public final void setUserPlaylists(Playlists userPlaylists) {
        this.userPlaylists = userPlaylists;
        requestModelBuild();
    }

    /**
     * Drawn last among the search sections. The episode rows have no browse callback.
     */
    public final void setSearchEpisodes(Shows searchEpisodes) {
        this.searchEpisodes = searchEpisodes;
        requestModelBuild();
    }

    public final PlaylistTrackPage getUserTracks() {
        return this.userTracks;
    }

    /**
     * Each entry wraps a track; buildDefault unwraps the entries before building the rows.
     */
    public final void setUserTracks(PlaylistTrackPage userTracks) {
        this.userTracks = userTracks;
        requestModelBuild();
    }

    public final SavedShowPage getUserShows() {
        return this.userShows;
    }

    /**
     * Each entry wraps a show; buildDefault unwraps the entries before building the rows.
     */
    public final void setUserShows(SavedShowPage userShows) {
        this.userShows = userShows;
        requestModelBuild();
    }

    public final ResponseCategories getCategories() {
        return this.categories;
    }

    /**
     * Category rows browse on tap rather than being picked.
     */
    public final void setCategories(ResponseCategories categories) {
        this.categories = categories;
        requestModelBuild();
    }

    public final boolean getSelectMultiple() {
        return this.selectMultiple;
    }

    /**
     * Switching this leaves the stored ids as they are. Only later taps follow the new rule; the
     * rebuild just redraws the checks.
     */
    public final void setSelectMultiple(boolean selectMultiple) {
        this.selectMultiple = selectMultiple;
        requestModelBuild();
    }

    public final BrowseMode getViewMode() {
        return this.viewMode;
    }

    /**
     * Rebuilds only when the mode actually changes. When onBackPressed restores the mode that is
     * already showing, no build is requested through this path.
     */
    public final void setViewMode(BrowseMode value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (this.viewMode != value) {
            this.viewMode = value;
            requestModelBuild();
        }
    }

    /**
     * Forgets every picked id without telling the listener and without a rebuild, so rows keep
     * their checks until the next build. selectedUri keeps its value.
     */
    public final void removeSelection() {
        this.selectedItems.clear();
    }

    /**
     * Returns to the root of the browse stack. It clears every level, notifies the listener only
     * if it was not already at the root, and rebuilds in the current mode, which it leaves
     * unchanged.
     */
    public final void resetDepth() {
        this.isInContentDepthLayer = false;
        this.contentDepthLevels.clear();
        if (!this.overview) {
            this.listener.onDepthReset();
        }
        this.overview = true;

        // A build is requested even when nothing changed. Content modes that have a page set then
        // add no rows, because topDepthLevel returns null on the emptied stack.
        requestModelBuild();
    }

    /**
     * The top depth level, or null once back or a reset has emptied the stack while a build runs.
     * The list's own lock keeps the emptiness check and the read together.
     */
    private ContentDepth topDepthLevel() {
        synchronized (contentDepthLevels) {
            return CollectionsKt.lastOrNull(contentDepthLevels);
        }
    }

    /**
     * Pushes a level, leaves the root and tells the listener; it neither changes viewMode nor
     * rebuilds. The browse callbacks call it before listener.onBrowse, so the level is on top by
     * the time the fetched page is set and a content builder reads its label and key.
     */
    private final void browseIn(ContentDepth level) {
        this.contentDepthLevels.add(level);
        this.overview = false;
        this.listener.onDepthChanged();
    }

    /**
     * Pops one level and restores the mode stored in it. Example: with stack [A pushed from
     * NORMAL, B pushed from CONTENT_PLAYLISTS], back sets CONTENT_PLAYLISTS, removes B and reports
     * onDepthChanged. Back again sets NORMAL, clears the stack and reports onDepthReset. The only
     * build request here comes from setViewMode.
     */
    public final void onBackPressed() {
        boolean isEmpty = this.contentDepthLevels.isEmpty();

        if (!isEmpty && this.contentDepthLevels.size() > 1) {
            // The mode is read from the level being removed, because each level stores the mode
            // that was current before it was entered.
            this.setViewMode(CollectionsKt.last(this.contentDepthLevels).getContentViewMode());
            this.contentDepthLevels.remove(CollectionsKt.getLastIndex(this.contentDepthLevels));
            // Popping back into the artist view does not count as a content layer; every other
            // restored mode does.
            this.isInContentDepthLayer = (this.viewMode != BrowseMode.ARTIST);

            this.listener.onDepthChanged();
            this.overview = false;
        } else {
            // A single remaining level also restores its stored mode before the clear. An empty
            // stack leaves the mode as it is.
            if (this.contentDepthLevels.size() > 0) {
                this.setViewMode(CollectionsKt.last(this.contentDepthLevels).getContentViewMode());
            }
            this.contentDepthLevels.clear();
            this.isInContentDepthLayer = false;

            // Unlike resetDepth, this reports onDepthReset even when the stack was already at the
            // root.
            this.listener.onDepthReset();
            this.overview = true;
        }
    }

    /**
     * Turns a row tap into a MusicItem and updates selectedItems by id. Listener callbacks carry
     * the MusicItem on select and the uri on deselect. The rebuild at the end lets every row
     * recompute its selected flag from selectedItems.
     */
    private final void selectItem(String id, String name, String text, String uri, String url) {
        final MusicSource source = MusicSource.SPOTIFY;
        // A missing subtitle text becomes ViewExtensions.emptyString() rather than null inside the
        // MusicItem.
        String safeText = text == null ? ViewExtensions.emptyString() : text;

        // A missing image still yields a one-entry list holding "", so the item always carries
        // exactly one image url.
        String safeUrl = url == null ? "" : url;
        List<String> imgUrls = CollectionsKt.arrayListOf(safeUrl);
        // Every item is tagged MusicSource.SPOTIFY, and the last argument is always 0L here.
        MusicItem item = new MusicItem(source, name, safeText, uri, imgUrls, 0L);
        // Example in multi mode: with [] a tap on x gives onSelect(x) and [x], and a tap on y
        // gives [x, y]. Tapping x again gives onDeselect with x's uri and leaves [y].
        if (this.selectMultiple) {
            // Flow: Deselect if selected already
            if (this.selectedItems.contains(id)) {
                this.listener.onDeselect(uri);
                this.selectedItems.remove(id);
            } else {
                this.selectedItems.add(id);
                this.listener.onSelect(item);
            }
        } else {
            // Flow: Deselect last, then select new one
            boolean alreadySelected = false;
            // The scan only decides whether this tap repeats a current pick. It must run before
            // the clear below, which would otherwise erase the answer.
            for (String selectedId : this.selectedItems) {
                if (Intrinsics.areEqual(selectedId, id)) {
                    alreadySelected = true;
                    break;
                }
            }
            // In single mode, the previous selection is released before anything new is selected.
            // Example: [a] and tap b gives onDeselect then onSelect(b) and leaves [b]. Tapping b
            // again gives onDeselect only and leaves []. With several ids stored from multi mode,
            // only the last pick's uri is reported, but all of them are cleared.
            if (!this.selectedItems.isEmpty()) {
                listener.onDeselect(selectedUri);
            }
            this.selectedItems.clear();
            if (!alreadySelected) {
                this.listener.onSelect(item);
                this.selectedItems.add(id);
                this.selectedUri = uri;
            }
        }

        this.requestModelBuild();
    }

    /**
     * Replaces the list object itself and rebuilds, so the rows then show checks for exactly the
     * ids in the new list.
     */
    private final void setSelectedItems(List<String> selectedItems) {
        this.selectedItems = selectedItems;
        requestModelBuild();
    }

    /**
     * Root view with four sections, each built only when its page is set and non-empty. Sections
     * stand alone, so a missing page hides only its own header, rows and load-more row.
     */
    private final void buildDefault() {
        // Copied into a final local so the callbacks below capture this page rather than the
        // field, and so a setter running during the build cannot swap the page halfway through
        // this section.
        final Playlists playlists = userPlaylists;
        if (playlists != null) {
            // An empty page adds nothing, not even the header.
            if (!(playlists.getItems().isEmpty())) {

                // Header
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_PLAYLISTS);
                // Root and search headers use string resources. Content headers instead take the
                // label of the top depth level.
                header.titleRes(R.string.playlistsTitle);
                add(header);

                // Items
                Iterator<PlayListItem> iterator = playlists.getItems().iterator();
                // index counts rows as they are emitted. position is its value before the
                // increment, so the first row is 0.
                int index = 0;
                while (iterator.hasNext()) {
                    final PlayListItem item = iterator.next();
                    int position = index++;
                    // position becomes negative only after the counter wraps past
                    // Integer.MAX_VALUE. throwIndexOverflow then throws instead of emitting rows
                    // with wrong positions.
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    // The item id serves as the Epoxy model id and as the selection key, so a tap
                    // and the next build agree on which row is checked.
                    spotifyItemModel.id(item.getId());
                    spotifyItemModel.selected(selectedItems.contains(item.getId()));
                    // Only the final row is flagged. With three playlists getLastIndex is 2, so
                    // position 2 gets true and positions 0 and 1 get false.
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(playlists.getItems()) == position);
                    spotifyItemModel.title(item.getName());

                    // Playlist Item
                    spotifyItemModel.subtitle(act.getResources().getQuantityString(StringIds.subtitleString,
                            item.getTracks().getTotal(), Integer.valueOf(item.getTracks().getTotal())));

                    final List<Image> images = item.getImages();
                    // A null or empty image list leaves the row with a null image url.
                    final Image cover = images != null ? CollectionsKt.firstOrNull(images) : null;
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);

                    // Playlist artwork stays square. Among the search rows, only artists are set
                    // round.
                    spotifyItemModel.roundImage(false);
                    spotifyItemModel.openable(true);

                    // On select
                    final class SelectUserPlaylist extends Lambda implements Function0 {
                        SelectUserPlaylist() {
                            super(0);
                        }

                        public void run() {
                            List<Image> itemImages = item.getImages();
                            Image itemCover = itemImages != null ? CollectionsKt.firstOrNull(itemImages) : null;
                            // The text passed on select is null, which selectItem turns into
                            // emptyString(). The track count shown on the row is not carried into
                            // the MusicItem.
                            selectItem(item.getId(),
                                    item.getName(),
                                    null,
                                    item.getUri(),
                                    itemCover != null ? itemCover.getUrl() : null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectUserPlaylist());

                    // On browse
                    final class BrowseUserPlaylist extends Lambda implements Function0 {
                        BrowseUserPlaylist() {
                            super(0);
                        }

                        public void run() {
                            // getViewMode() is NORMAL while this row is showing, so the level
                            // stores NORMAL and back from the playlist returns to this list.
                            browseIn(new ContentDepth(getViewMode(), item.getName(), item.getId(), null, 8, null));
                            listener.onBrowse(ItemType.PLAYLIST, item.getId());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onBrowse(new BrowseUserPlaylist());

                    // Open
                    final class OpenUserPlaylistUri extends Lambda implements Function0 {
                        OpenUserPlaylistUri() {
                            super(0);
                        }

                        public void run() {
                            // Opening only hands the uri to the listener; selection and the stack
                            // stay as they are.
                            listener.onOpenUri(item.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenUserPlaylistUri());
                    add(spotifyItemModel);
                }
                // Example: a total of 120 with 50 items held gives 70, shown on the load-more row.
                // When the page holds everything, the difference is 0 and no load-more row is
                // added.
                int remaining = playlists.getTotal() - playlists.getItems().size();
                if (remaining > 0) {

                    // Load more model
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_PLAYLISTS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(remaining);

                    // Load action
                    final class LoadMoreUserPlaylists extends Lambda implements Function0 {
                        LoadMoreUserPlaylists() {
                            super(0);
                        }

                        public void run() {
                            // The offset is the number of playlists already held, 50 in the
                            // example above. Mask 4 leaves the key argument to the listener's
                            // default, since root lists send no key.
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.USER_PLAYLISTS, playlists.getItems().size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreUserPlaylists());
                    add(spotifyMoreItemModel);
                }
            }
        }

        // Saved tracks arrive wrapped in TracksItem entries. The tracks are unwrapped into items
        // first, so the rows, lastItem and the remaining count all use the same list.
        final PlaylistTrackPage tracksPage = userTracks;
        if (tracksPage != null) {
            if (!(tracksPage.getItems().isEmpty())) {
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_SAVED_TRACKS);
                header.titleRes(R.string.savedTracksTitle);
                add(header);
                final List<TrackItem> items = new ArrayList<>();
                for (TracksItem tracksItem : tracksPage.getItems()) {
                    items.add(tracksItem.getTrack());
                }
                Iterator<TrackItem> iterator = items.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final TrackItem item = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(item.getId());
                    spotifyItemModel.selected(selectedItems.contains(item.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(items) == position);
                    spotifyItemModel.title(item.getName());

                    // Album Item
                    final List<ArtistItem> artists = item.getArtists();
                    // joinToString with limit -1 never truncates, so the "..." marker is not used;
                    // artists A and B give "A, B". A null artist list leaves the subtitle null.
                    spotifyItemModel.subtitle(artists != null ? CollectionsKt.joinToString(artists, ", ", "", "", -1, "...", (Function1<ArtistItem, String>) ArtistItem::getName) : null);

                    // The image falls back from the track's album cover to the first image of its
                    // album, and to null when neither exists.
                    final Image albumCover = item.getAlbumCover();
                    String imageUrl = albumCover != null ? albumCover.getUrl() : null;
                    if (imageUrl == null) {
                        final Album album = item.getAlbum();
                        final List<Image> albumImages = album != null ? album.getImages() : null;
                        final Image albumImage = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                        imageUrl = albumImage != null ? albumImage.getUrl() : null;
                    }
                    spotifyItemModel.imageUrl(imageUrl);

                    spotifyItemModel.openable(true);
                    // Select Action
                    final class SelectSavedTrack extends Lambda implements Function0 {
                        SelectSavedTrack() {
                            super(0);
                        }

                        public void run() {
                            List<ArtistItem> trackArtists = item.getArtists();
                            ArtistItem firstArtist = trackArtists != null ? CollectionsKt.firstOrNull(trackArtists) : null;
                            Image cover = item.getAlbumCover();
                            String coverUrl = cover != null ? cover.getUrl() : null;
                            if (coverUrl == null) {
                                Album trackAlbum = item.getAlbum();
                                List<Image> albumImages = trackAlbum != null ? trackAlbum.getImages() : null;
                                Image albumImage = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                                coverUrl = albumImage != null ? albumImage.getUrl() : null;
                            }
                            selectItem(item.getId(),
                                    item.getName(),
                                    firstArtist != null ? firstArtist.getName() : null,
                                    item.getUri(),
                                    coverUrl);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectSavedTrack());

                    // Open Action
                    final class OpenSavedTrackUri extends Lambda implements Function0 {
                        OpenSavedTrackUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(item.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenSavedTrackUri());
                    add(spotifyItemModel);
                }
                // items holds one track per page entry, so this difference matches the page's own
                // count of unloaded tracks.
                int remaining = tracksPage.getTotal() - items.size();
                if (remaining > 0) {

                    // Load More Model
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_SAVED_TRACKS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(remaining);

                    // Load action
                    final class LoadMoreSavedTracks extends Lambda implements Function0 {
                        LoadMoreSavedTracks() {
                            super(0);
                        }

                        public void run() {
                            // tracksPage.getItems().size() equals items.size(), so the offset is
                            // the number of tracks shown.
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.USER_TRACKS, tracksPage.getItems().size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreSavedTracks());
                    add(spotifyMoreItemModel);
                }
            }
        }

        // Saved shows unwrap each ShowsItem to its show before building, the same way the saved
        // tracks do above.
        final SavedShowPage showsPage = userShows;
        if (showsPage != null) {
            if (!(showsPage.getItems().isEmpty())) {
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_SAVED_SHOWS);
                header.titleRes(R.string.savedShowsTitle);
                add(header);

                final List<ShowItem> shows = new ArrayList<>();
                for (ShowsItem showsItem : showsPage.getItems()) {
                    shows.add(showsItem.getShow());
                }

                Iterator<ShowItem> iterator = shows.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final ShowItem show = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(show.getId());
                    spotifyItemModel.selected(selectedItems.contains(show.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(shows) == position);
                    spotifyItemModel.title(show.getName());
                    spotifyItemModel.subtitle(show.getDescription());

                    // firstOrNull is called on show.getImages() directly, so here the show's image
                    // list must be non-null, unlike the playlist images above. An empty list gives
                    // a null url.
                    final Image cover = CollectionsKt.firstOrNull(show.getImages());
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);

                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectSavedShow extends Lambda implements Function0 {
                        SelectSavedShow() {
                            super(0);
                        }

                        public void run() {
                            // The show's description becomes the picked item's text, the same
                            // string shown as the row subtitle.
                            Image showCover = CollectionsKt.firstOrNull(show.getImages());
                            selectItem(show.getId(),
                                    show.getName(),
                                    show.getDescription(),
                                    show.getUri(),
                                    showCover != null ? showCover.getUrl() : null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectSavedShow());

                    // Browse action
                    final class BrowseSavedShow extends Lambda implements Function0 {
                        BrowseSavedShow() {
                            super(0);
                        }

                        public void run() {
                            // The level keeps the show id as its key, and the listener gets the
                            // same id with ItemType.SHOW.
                            browseIn(new ContentDepth(getViewMode(), show.getName(), show.getId(), null, 8, null));
                            listener.onBrowse(ItemType.SHOW, show.getId());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onBrowse(new BrowseSavedShow());

                    // Open Action
                    final class OpenSavedShowUri extends Lambda implements Function0 {
                        OpenSavedShowUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(show.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenSavedShowUri());
                    add(spotifyItemModel);
                }
                // Example: 8 shows held out of 20 saved gives 12 on the load-more row.
                int remaining = showsPage.getTotal() - shows.size();
                if (remaining > 0) {
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_SHOWS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(remaining);

                    // Load action
                    final class LoadMoreSavedShows extends Lambda implements Function0 {
                        LoadMoreSavedShows() {
                            super(0);
                        }

                        public void run() {
                            // The offset is shows.size(), 8 in that example. No key is sent.
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.USER_SHOWS, shows.size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreSavedShows());
                    add(spotifyMoreItemModel);
                }
            }
        }

        // Categories nest their list under getCategories(), so the empty check, the rows and the
        // total all read through it.
        final ResponseCategories categoriesResponse = categories;
        if (categoriesResponse != null) {
            if (!(categoriesResponse.getCategories().getItems().isEmpty())) {
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_CATEGORIES);
                header.titleRes(R.string.categoriesTitle);
                add(header);

                // The categories are copied into a new list, which the loop and the last-index
                // check both use.
                final List<Category> categoryList = new ArrayList<>();
                for (Category category : categoriesResponse.getCategories().getItems()) {
                    categoryList.add(category);
                }

                Iterator<Category> iterator = categoryList.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final Category item = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(item.getId());
                    // Marks category rows so the row model can draw them differently. They get no
                    // openable flag, no open callback and no browse callback.
                    spotifyItemModel.isCategory(true);
                    spotifyItemModel.selected(selectedItems.contains(item.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(categoryList) == position);
                    spotifyItemModel.title(item.getName());

                    final Icons cover = CollectionsKt.firstOrNull(item.getIcons());
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);

                    // Categories are only browsed, never picked. This callback is wired to
                    // onSelect below, so a tap pushes a level and asks the listener for the
                    // category's content instead of calling selectItem.
                    final class BrowseCategory extends Lambda implements Function0 {
                        BrowseCategory() {
                            super(0);
                        }

                        public void run() {
                            browseIn(new ContentDepth(getViewMode(), item.getName(), item.getId(), null, 8, null));
                            listener.onBrowse(ItemType.CATEGORY, item.getId());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new BrowseCategory());
                    add(spotifyItemModel);
                }
                // The remaining count comes from the nested total; for example, 50 categories of
                // 70 gives 20.
                int remaining = categoriesResponse.getCategories().getTotal() - categoryList.size();
                if (remaining > 0) {
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_CATEGORIES, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(remaining);
                    final class LoadMoreCategories extends Lambda implements Function0 {
                        LoadMoreCategories() {
                            super(0);
                        }

                        public void run() {
                            // The offset is the number of categories held. Mask 4 leaves the key
                            // to the listener's default.
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.CATEGORIES, categoriesResponse.getCategories().getItems().size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreCategories());
                    add(spotifyMoreItemModel);
                }
            }
        }
    }

    /**
     * Tracks of the playlist on top of the stack. They are shown only when the page is non-empty
     * and a level is on the stack; load-more sends that level's key.
     */
    private final void buildPlaylistTracks() {
        final ResponsePlaylist pagePlaylist = contentPlaylistTracks;
        if (pagePlaylist != null) {
            if (!(pagePlaylist.getTracks().getItems().isEmpty())) {
                final ContentDepth topLevel = topDepthLevel();
                if (topLevel == null) {
                    return;
                }
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_CONTENT_TRACKS);
                // The title comes from the top depth level. With the stack emptied (back or reset
                // while this build runs), nothing is built.
                header.title(topLevel.getLabel());
                add(header);

                // Each TracksItem is unwrapped to its track, so the rows, lastItem and the
                // remaining count share one list.
                final List<TrackItem> trackItems = new ArrayList<>();
                for (TracksItem tracksItem : pagePlaylist.getTracks().getItems()) {
                    trackItems.add(tracksItem.getTrack());
                }

                Iterator<TrackItem> iterator = trackItems.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final TrackItem pagePlaylistTrack = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(pagePlaylistTrack.getId());
                    spotifyItemModel.selected(selectedItems.contains(pagePlaylistTrack.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(trackItems) == position);
                    spotifyItemModel.title(pagePlaylistTrack.getName());

                    // Album Item
                    final List<ArtistItem> artists = pagePlaylistTrack.getArtists();
                    spotifyItemModel.subtitle(artists != null ? CollectionsKt.joinToString(artists, ", ", "", "", -1, "...", (Function1<ArtistItem, String>) ArtistItem::getName) : null);

                    final Image cover = pagePlaylistTrack.getAlbumCover();
                    String imageUrl = cover != null ? cover.getUrl() : null;
                    if (imageUrl == null) {
                        final Album album = pagePlaylistTrack.getAlbum();
                        final List<Image> albumImages = album != null ? album.getImages() : null;
                        final Image albumImage = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                        imageUrl = albumImage != null ? albumImage.getUrl() : null;
                    }
                    spotifyItemModel.imageUrl(imageUrl);
                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectPlaylistTrack extends Lambda implements Function0 {
                        SelectPlaylistTrack() {
                            super(0);
                        }

                        public void run() {
                            List<ArtistItem> trackArtists = pagePlaylistTrack.getArtists();
                            ArtistItem firstArtist = trackArtists != null ? CollectionsKt.firstOrNull(trackArtists) : null;
                            Image trackCover = pagePlaylistTrack.getAlbumCover();
                            String coverUrl = trackCover != null ? trackCover.getUrl() : null;
                            if (coverUrl == null) {
                                Album trackAlbum = pagePlaylistTrack.getAlbum();
                                List<Image> albumImages = trackAlbum != null ? trackAlbum.getImages() : null;
                                Image albumImage = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                                coverUrl = albumImage != null ? albumImage.getUrl() : null;
                            }
                            selectItem(pagePlaylistTrack.getId(),
                                    pagePlaylistTrack.getName(),
                                    firstArtist != null ? firstArtist.getName() : null,
                                    pagePlaylistTrack.getUri(),
                                    coverUrl);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectPlaylistTrack());

                    // Open action
                    final class OpenPlaylistTrackUri extends Lambda implements Function0 {
                        OpenPlaylistTrackUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(pagePlaylistTrack.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenPlaylistTrackUri());
                    add(spotifyItemModel);
                }
                // Example: a playlist of 230 tracks with 100 held gives 130 on the load-more row.
                int remaining = pagePlaylist.getTracks().getTotal() - trackItems.size();
                if (remaining > 0) {
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_CONTENT_PLAYLISTS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(remaining);

                    // Load action
                    final class LoadMorePlaylistTracks extends Lambda implements Function0 {
                        LoadMorePlaylistTracks() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener spotifyListener = listener;
                            LibraryRequestType libraryRequestType = LibraryRequestType.PLAYLIST_TRACKS;
                            int itemCount = trackItems.size();
                            // The key is read from the top level when the row is tapped, not when
                            // it was built, and falls back to "" on an empty stack. Normally it is
                            // the playlist id that the browse callback pushed.
                            ContentDepth contentDepth = CollectionsKt.lastOrNull(contentDepthLevels);
                            String contentKey = contentDepth != null ? contentDepth.getKey() : null;
                            if (contentKey == null) {
                                contentKey = "";
                            }
                            spotifyListener.onLoadMore(libraryRequestType, itemCount, contentKey);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMorePlaylistTracks());
                    add(spotifyMoreItemModel);
                }
            }
        }
    }

    /**
     * Playlists of the category on top of the stack. As with the playlist tracks, the header label
     * and the load-more key come from the top level, and nothing is built without one.
     */
    private final void buildContentPlaylists() {
        final Playlists pageContentCategoryPlaylist = contentCategoryPlaylists;
        if (pageContentCategoryPlaylist != null) {
            if (!(pageContentCategoryPlaylist.getItems().isEmpty())) {
                final ContentDepth topLevel = topDepthLevel();
                if (topLevel == null) {
                    return;
                }

                // Header Model
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_CONTENT_PLAYLISTS);
                header.title(topLevel.getLabel());
                add(header);
                // Iterating the page's own list keeps the remaining count, lastItem and the
                // load-more offset in agreement on playlists.size().
                final List<PlayListItem> playlists = pageContentCategoryPlaylist.getItems();
                Iterator<PlayListItem> iterator = playlists.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final PlayListItem item = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Model Item
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(item.getId());
                    spotifyItemModel.selected(selectedItems.contains(item.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(pageContentCategoryPlaylist.getItems()) == position);
                    spotifyItemModel.title(item.getName());

                    // Playlist item
                    spotifyItemModel.subtitle(act.getResources().getQuantityString(StringIds.subtitleString,
                            item.getTracks().getTotal(), Integer.valueOf(item.getTracks().getTotal())));

                    final List<Image> images = item.getImages();
                    final Image cover = images != null ? CollectionsKt.firstOrNull(images) : null;
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);

                    spotifyItemModel.roundImage(false);
                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectPlaylist extends Lambda implements Function0 {
                        SelectPlaylist() {
                            super(0);
                        }

                        public void run() {
                            List<Image> itemImages = item.getImages();
                            Image itemCover = itemImages != null ? CollectionsKt.firstOrNull(itemImages) : null;
                            selectItem(item.getId(),
                                    item.getName(),
                                    null,
                                    item.getUri(),
                                    itemCover != null ? itemCover.getUrl() : null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectPlaylist());

                    // Browse action
                    final class BrowsePlaylist extends Lambda implements Function0 {
                        BrowsePlaylist() {
                            super(0);
                        }

                        public void run() {
                            // Mask 8 stores the playlist id as key and no image for this level. A
                            // load-more issued while this level is on top therefore sends that id.
                            browseIn(new ContentDepth(getViewMode(), item.getName(), item.getId(), null, 8, null));
                            listener.onBrowse(ItemType.PLAYLIST, item.getId());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onBrowse(new BrowsePlaylist());

                    // Open action
                    final class OpenPlaylistUri extends Lambda implements Function0 {
                        OpenPlaylistUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(item.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenPlaylistUri());
                    add(spotifyItemModel);
                }
                // Example: 20 of 64 category playlists gives 44.
                int remaining = pageContentCategoryPlaylist.getTotal() - playlists.size();
                if (remaining > 0) {

                    // Load More item
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_CONTENT_PLAYLISTS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(remaining);

                    // Load action
                    final class LoadMorePlaylists extends Lambda implements Function0 {
                        LoadMorePlaylists() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener spotifyListener = listener;
                            // The key sent is the one the category level was pushed with by
                            // BrowseCategory, which is the category id.
                            LibraryRequestType libraryRequestType = LibraryRequestType.CATEGORY_PLAYLISTS;
                            int itemCount = playlists.size();
                            ContentDepth contentDepth = CollectionsKt.lastOrNull(contentDepthLevels);
                            String contentKey = contentDepth != null ? contentDepth.getKey() : null;
                            if (contentKey == null) {
                                contentKey = "";
                            }
                            spotifyListener.onLoadMore(libraryRequestType, itemCount, contentKey);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMorePlaylists());
                    add(spotifyMoreItemModel);
                }
            }
        }
    }

    /**
     * Tracks of the album on top of the stack. Rows take the container image stored in the top
     * level instead of any image on the track, and nothing is built without a level.
     */
    private final void buildAlbumTracks() {
        final Tracks albumTracks = contentAlbumTracks;
        if (albumTracks != null) {
            if (!(albumTracks.getItems().isEmpty())) {

                final ContentDepth topLevel = topDepthLevel();
                if (topLevel == null) {
                    return;
                }

                // Header Item
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_CONTENT_ALBUM);
                header.title(topLevel.getLabel());
                add(header);
                final List<TrackItem> album = albumTracks.getItems();
                Iterator<TrackItem> iterator = album.iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final TrackItem item = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(item.getId());
                    spotifyItemModel.selected(selectedItems.contains(item.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(album) == position);
                    spotifyItemModel.title(item.getName());

                    // Artist item
                    final List<ArtistItem> artists = item.getArtists();
                    spotifyItemModel.subtitle(artists != null ? CollectionsKt.joinToString(artists, ", ", "", "", -1, "...", (Function1<ArtistItem, String>) ArtistItem::getName) : null);
                    // Every row gets the same image: the cover url the album level was pushed
                    // with, or "" when the album had no image.
                    spotifyItemModel.imageUrl(topLevel.getContainerImgUrl());
                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectAlbumTrack extends Lambda implements Function0 {
                        SelectAlbumTrack() {
                            super(0);
                        }

                        public void run() {
                            List<ArtistItem> trackArtists = item.getArtists();
                            ArtistItem firstArtist = trackArtists != null ? CollectionsKt.firstOrNull(trackArtists) : null;
                            // The image for the picked item is read from the last stack level at
                            // tap time, while the row showed the level captured at build time.
                            // Both are the album level as long as the stack has not changed.
                            selectItem(item.getId(),
                                    item.getName(),
                                    firstArtist != null ? firstArtist.getName() : null,
                                    item.getUri(),
                                    CollectionsKt.last(contentDepthLevels).getContainerImgUrl());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectAlbumTrack());

                    // open action
                    final class OpenAlbumTrackUri extends Lambda implements Function0 {
                        OpenAlbumTrackUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(item.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenAlbumTrackUri());
                    add(spotifyItemModel);
                }
                // Example: an album of 14 tracks with 10 held gives 4.
                int notFetched = albumTracks.getTotal() - album.size();
                if (notFetched > 0) {

                    // Load More Item
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_CONTENT_ALBUM, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(notFetched);

                    // Load action
                    final class LoadMoreAlbumTracks extends Lambda implements Function0 {
                        LoadMoreAlbumTracks() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener spotifyListener = listener;
                            LibraryRequestType libraryRequestType = LibraryRequestType.ALBUM_TRACKS;
                            int itemCount = album.size();
                            // The key is the album id that the album browse callbacks stored in
                            // the level.
                            ContentDepth contentDepth = CollectionsKt.lastOrNull(contentDepthLevels);
                            String contentKey = contentDepth != null ? contentDepth.getKey() : null;
                            if (contentKey == null) {
                                contentKey = "";
                            }
                            spotifyListener.onLoadMore(libraryRequestType, itemCount, contentKey);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreAlbumTracks());
                    add(spotifyMoreItemModel);
                }
            }
        }
    }

    /**
     * Artist view: top tracks, then albums, each skipped when its list is empty. Neither section
     * has a load-more row or reads anything from the stack. Headers come from string resources.
     */
    private final void buildArtist() {
        if (!(artistTopTracks.isEmpty())) {

            // Top Tracks Header
            SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
            header.id(ID_HEADER_TOP_TRACKS);
            header.titleRes(R.string.topTracksTitle);
            add(header);
            Iterator<TrackItem> iterator = artistTopTracks.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                final TrackItem trackItem = iterator.next();
                int position = index++;
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // Item Model
                SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                spotifyItemModel.id(trackItem.getId());
                spotifyItemModel.selected(selectedItems.contains(trackItem.getId()));
                spotifyItemModel.lastItem(CollectionsKt.getLastIndex(artistTopTracks) == position);
                spotifyItemModel.title(trackItem.getName());
                // Uses the same artist line and cover fallback as the saved tracks: names joined
                // with ", ", then the album cover or the first album image.
                final List<ArtistItem> artists = trackItem.getArtists();
                spotifyItemModel.subtitle(artists != null ? CollectionsKt.joinToString(artists, ", ", "", "", -1, "...", (Function1<ArtistItem, String>) ArtistItem::getName) : null);
                final Image albumCover = trackItem.getAlbumCover();
                String imageUrl = albumCover != null ? albumCover.getUrl() : null;
                if (imageUrl == null) {
                    final Album album = trackItem.getAlbum();
                    final List<Image> albumImages = album != null ? album.getImages() : null;
                    final Image albumImage = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                    imageUrl = albumImage != null ? albumImage.getUrl() : null;
                }
                spotifyItemModel.imageUrl(imageUrl);
                spotifyItemModel.openable(true);

                // Select action
                final class SelectTopTrack extends Lambda implements Function0 {
                    SelectTopTrack() {
                        super(0);
                    }

                    public void run() {
                        List<ArtistItem> trackArtists = trackItem.getArtists();
                        ArtistItem firstArtist = trackArtists != null ? CollectionsKt.firstOrNull(trackArtists) : null;
                        Image cover = trackItem.getAlbumCover();
                        String coverUrl = cover != null ? cover.getUrl() : null;
                        if (coverUrl == null) {
                            Album trackAlbum = trackItem.getAlbum();
                            List<Image> albumImages = trackAlbum != null ? trackAlbum.getImages() : null;
                            Image albumImage = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                            coverUrl = albumImage != null ? albumImage.getUrl() : null;
                        }
                        selectItem(trackItem.getId(),
                                trackItem.getName(),
                                firstArtist != null ? firstArtist.getName() : null,
                                trackItem.getUri(),
                                coverUrl);
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }

                spotifyItemModel.onSelect(new SelectTopTrack());

                // Open action
                final class OpenTopTrackUri extends Lambda implements Function0 {
                    OpenTopTrackUri() {
                        super(0);
                    }

                    public void run() {
                        listener.onOpenUri(trackItem.getUri());
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }

                spotifyItemModel.onOpen(new OpenTopTrackUri());
                add(spotifyItemModel);
            }
        }

        // Album rows get select, browse and open callbacks. The subtitle combines the track count
        // and the release date.
        if (!(artistAlbums.isEmpty())) {

            // Header Model
            SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
            header.id(ID_HEADER_ALBUM);
            header.titleRes(R.string.albumsTitle);
            add(header);
            Iterator<Album> iterator = artistAlbums.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                final Album alb = iterator.next();
                int position = index++;
                if (position < 0) {
                    CollectionsKt.throwIndexOverflow();
                }

                // Item Model
                SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                spotifyItemModel.id(alb.getId());
                spotifyItemModel.selected(selectedItems.contains(alb.getId()));
                spotifyItemModel.lastItem(CollectionsKt.getLastIndex(artistAlbums) == position);
                spotifyItemModel.title(alb.getName());
                // reformatIsoDate can return null. The subtitle is then the track count alone;
                // otherwise it is the count text, " - ", then the date.
                String releaseDate = DateTimeUtils.reformatIsoDate(alb.getReleaseDate());
                // The plural form is chosen by the album's total tracks, so 1 and 12 can read
                // differently.
                String tracksText = act.getResources().getQuantityString(StringIds.subtitleString, alb.getTotalTracks(), Integer.valueOf(alb.getTotalTracks()));
                spotifyItemModel.subtitle(releaseDate != null ? tracksText + " - " + releaseDate : tracksText);
                final List<Image> images = alb.getImages();
                final Image cover = images != null ? CollectionsKt.firstOrNull(images) : null;
                spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);
                spotifyItemModel.openable(true);

                // Select Action
                final class SelectArtistAlbum extends Lambda implements Function0 {
                    SelectArtistAlbum() {
                        super(0);
                    }

                    public void run() {
                        List<ArtistItem> albumArtists = alb.getArtists();
                        ArtistItem firstArtist = albumArtists != null ? CollectionsKt.firstOrNull(albumArtists) : null;
                        List<Image> albumImages = alb.getImages();
                        Image albumCover = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                        selectItem(alb.getId(),
                                alb.getName(),
                                firstArtist != null ? firstArtist.getName() : null,
                                alb.getUri(),
                                albumCover != null ? albumCover.getUrl() : null);
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }

                spotifyItemModel.onSelect(new SelectArtistAlbum());

                // Browse action
                final class BrowseArtistAlbum extends Lambda implements Function0 {
                    BrowseArtistAlbum() {
                        super(0);
                    }

                    /**
                     * Pushes the current mode, ARTIST. Back from the album therefore returns to
                     * the artist view, and onBackPressed leaves isInContentDepthLayer false.
                     */
                    public void run() {
                        BrowseMode viewMode = getViewMode();
                        String album = alb.getName();
                        String id = alb.getId();
                        List<Image> albumImages = alb.getImages();
                        Image albumCover = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                        String url = albumCover != null ? albumCover.getUrl() : null;
                        // The four-argument constructor needs a non-null url, so a missing cover
                        // becomes "".
                        if (url == null) {
                            url = "";
                        }

                        browseIn(new ContentDepth(viewMode, album, id, url));
                        listener.onBrowse(ItemType.ALBUM, alb.getId());
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }

                spotifyItemModel.onBrowse(new BrowseArtistAlbum());

                // Open action
                final class OpenArtistAlbumUri extends Lambda implements Function0 {
                    OpenArtistAlbumUri() {
                        super(0);
                    }

                    public void run() {
                        listener.onOpenUri(alb.getUri());
                    }

                    @Override
                    public Object invoke() {
                        run();
                        return Unit.INSTANCE;
                    }
                }

                spotifyItemModel.onOpen(new OpenArtistAlbumUri());
                add(spotifyItemModel);
            }
        }
    }

    /**
     * Search results in a fixed order: artists, tracks, albums, playlists, shows, episodes. Each
     * section appears only with a non-empty page, and each load-more row sends its own request
     * type with the count already held as the offset.
     */
    private final void buildSearch() {
        final ResponseArtists artistsPage = searchArtists;
        if (artistsPage != null) {
            if (!(artistsPage.getItems().isEmpty())) {

                // Header model
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_ARTISTS);
                header.titleRes(R.string.artistsTitle);
                add(header);
                Iterator<ArtistItem> iterator = artistsPage.getItems().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final ArtistItem artistItem = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(artistItem.getId());
                    spotifyItemModel.selected(selectedItems.contains(artistItem.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(artistsPage.getItems()) == position);
                    spotifyItemModel.title(artistItem.getName());

                    // The follower total is read as a Number and narrowed with intValue. A null
                    // followers object or a null total leaves the subtitle null.
                    final Followers followers = artistItem.getFollowers();
                    Number total;
                    String followersText;
                    if (followers != null && (total = followers.getTotal()) != null) {
                        int followerCount = total.intValue();
                        // The plural form from titleString is chosen by the follower count, which
                        // is passed again as the format argument.
                        followersText = act.getResources().getQuantityString(StringIds.titleString, followerCount, Integer.valueOf(followerCount));
                    } else {
                        followersText = null;
                    }
                    spotifyItemModel.subtitle(followersText);

                    final List<Image> images = artistItem.getImages();
                    final Image cover = images != null ? CollectionsKt.firstOrNull(images) : null;
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);
                    spotifyItemModel.openable(true);
                    // These are the only rows among the search results that set roundImage, here
                    // to true.
                    spotifyItemModel.roundImage(true);

                    // Select action
                    final class SelectSearchArtist extends Lambda implements Function0 {
                        SelectSearchArtist() {
                            super(0);
                        }

                        public void run() {
                            List<Image> artistImages = artistItem.getImages();
                            Image artistCover = artistImages != null ? CollectionsKt.firstOrNull(artistImages) : null;
                            // No text is passed, so the picked artist carries emptyString() as its
                            // text.
                            selectItem(artistItem.getId(),
                                    artistItem.getName(),
                                    null,
                                    artistItem.getUri(),
                                    artistCover != null ? artistCover.getUrl() : null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectSearchArtist());

                    // Browse action
                    final class BrowseSearchArtist extends Lambda implements Function0 {
                        BrowseSearchArtist() {
                            super(0);
                        }

                        public void run() {
                            // Mask 12 stores emptyString() for both key and image, so the level
                            // carries only the name. The artist id reaches the listener through
                            // onBrowse instead.
                            browseIn(new ContentDepth(getViewMode(), artistItem.getName(), null, null, 12, null));
                            listener.onBrowse(ItemType.ARTIST, artistItem.getId());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onBrowse(new BrowseSearchArtist());

                    // Open action
                    final class OpenSearchArtistUri extends Lambda implements Function0 {
                        OpenSearchArtistUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(artistItem.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenSearchArtistUri());
                    add(spotifyItemModel);
                }
                // Despite the name, this is an item count: 50 artists total with 20 held gives 30.
                int pagesLeft = artistsPage.getTotal() - artistsPage.getItems().size();
                if (pagesLeft > 0) {

                    // Declaring the callback class before the model changes nothing; it is only
                    // instantiated when the load-more row is wired below.
                    final class LoadMoreSearchArtists extends Lambda implements Function0 {
                        LoadMoreSearchArtists() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.SEARCH_ARTISTS, artistsPage.getItems().size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    // Load more model
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_ARTISTS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(pagesLeft);

                    // Load action
                    spotifyMoreItemModel.onLoadMore(new LoadMoreSearchArtists());
                    add(spotifyMoreItemModel);
                }
            }
        }

        // Track results are built the same way as saved tracks, but from a flat Tracks page that
        // needs no unwrapping.
        final Tracks tracksPage = searchTracks;
        if (tracksPage != null) {
            if (!(tracksPage.getItems().isEmpty())) {

                // Header model
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_TRACKS);
                header.titleRes(R.string.tracksTitle);
                add(header);
                Iterator<TrackItem> iterator = tracksPage.getItems().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final TrackItem trackItem = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(trackItem.getId());
                    spotifyItemModel.selected(selectedItems.contains(trackItem.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(tracksPage.getItems()) == position);
                    spotifyItemModel.title(trackItem.getName());
                    final List<ArtistItem> artists = trackItem.getArtists();
                    spotifyItemModel.subtitle(artists != null ? CollectionsKt.joinToString(artists, ", ", "", "", -1, "...", (Function1<ArtistItem, String>) ArtistItem::getName) : null);
                    final Image albumCover = trackItem.getAlbumCover();
                    String imageUrl = albumCover != null ? albumCover.getUrl() : null;
                    if (imageUrl == null) {
                        final Album album = trackItem.getAlbum();
                        final List<Image> albumImages = album != null ? album.getImages() : null;
                        final Image albumImage = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                        imageUrl = albumImage != null ? albumImage.getUrl() : null;
                    }
                    spotifyItemModel.imageUrl(imageUrl);
                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectSearchTrack extends Lambda implements Function0 {
                        SelectSearchTrack() {
                            super(0);
                        }

                        public void run() {
                            List<ArtistItem> trackArtists = trackItem.getArtists();
                            ArtistItem firstArtist = trackArtists != null ? CollectionsKt.firstOrNull(trackArtists) : null;
                            Image cover = trackItem.getAlbumCover();
                            String coverUrl = cover != null ? cover.getUrl() : null;
                            if (coverUrl == null) {
                                Album trackAlbum = trackItem.getAlbum();
                                List<Image> albumImages = trackAlbum != null ? trackAlbum.getImages() : null;
                                Image albumImage = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                                coverUrl = albumImage != null ? albumImage.getUrl() : null;
                            }
                            selectItem(trackItem.getId(),
                                    trackItem.getName(),
                                    firstArtist != null ? firstArtist.getName() : null,
                                    trackItem.getUri(),
                                    coverUrl);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectSearchTrack());

                    // Open action
                    final class OpenSearchTrackUri extends Lambda implements Function0 {
                        OpenSearchTrackUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(trackItem.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenSearchTrackUri());
                    add(spotifyItemModel);
                }
                // Example: 200 matching tracks with 20 held gives 180 on the load-more row.
                int pagesLeft = tracksPage.getTotal() - tracksPage.getItems().size();
                if (pagesLeft > 0) {

                    // Load more model
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_TRACKS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(pagesLeft);

                    // Load action
                    final class LoadMoreSearchTracks extends Lambda implements Function0 {
                        LoadMoreSearchTracks() {
                            super(0);
                        }

                        public void run() {
                            // The offset is the number of track results held. The key is left to
                            // the listener's default.
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.SEARCH_TRACKS, tracksPage.getItems().size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreSearchTracks());
                    add(spotifyMoreItemModel);
                }
            }
        }

        // Album results follow the artist albums pattern, and they add a load-more row that sends
        // SEARCH_ALBUMS.
        final ResponseAlbums albumsPage = searchAlbums;
        if (albumsPage != null) {
            if (!(albumsPage.getItems().isEmpty())) {

                // Header model
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_ALBUM);
                header.titleRes(R.string.albumsTitle);
                add(header);
                Iterator<Album> iterator = albumsPage.getItems().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final Album album = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(album.getId());
                    spotifyItemModel.selected(selectedItems.contains(album.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(albumsPage.getItems()) == position);
                    spotifyItemModel.title(album.getName());
                    String releaseDate = DateTimeUtils.reformatIsoDate(album.getReleaseDate());
                    // The track count text comes first and the formatted release date follows when
                    // reformatIsoDate gives one.
                    String tracksText = act.getResources().getQuantityString(StringIds.subtitleString, album.getTotalTracks(), Integer.valueOf(album.getTotalTracks()));
                    spotifyItemModel.subtitle(releaseDate != null ? tracksText + " - " + releaseDate : tracksText);
                    final List<Image> images = album.getImages();
                    final Image cover = images != null ? CollectionsKt.firstOrNull(images) : null;
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);

                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectSearchAlbum extends Lambda implements Function0 {
                        SelectSearchAlbum() {
                            super(0);
                        }

                        public void run() {
                            List<ArtistItem> albumArtists = album.getArtists();
                            ArtistItem firstArtist = albumArtists != null ? CollectionsKt.firstOrNull(albumArtists) : null;
                            List<Image> albumImages = album.getImages();
                            Image albumCover = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                            selectItem(album.getId(),
                                    album.getName(),
                                    firstArtist != null ? firstArtist.getName() : null,
                                    album.getUri(),
                                    albumCover != null ? albumCover.getUrl() : null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectSearchAlbum());

                    // Browse action
                    final class BrowseSearchAlbum extends Lambda implements Function0 {
                        BrowseSearchAlbum() {
                            super(0);
                        }

                        public void run() {
                            BrowseMode viewMode = getViewMode();
                            String albumName = album.getName();
                            List<Image> albumImages = album.getImages();
                            Image albumCover = albumImages != null ? CollectionsKt.firstOrNull(albumImages) : null;
                            String url = albumCover != null ? albumCover.getUrl() : null;
                            if (url == null) {
                                url = "";
                            }
                            // The album id is stored as key and the cover url is kept, which
                            // buildAlbumTracks() shows on every track row.
                            browseIn(new ContentDepth(viewMode, albumName, album.getId(), url));
                            listener.onBrowse(ItemType.ALBUM, album.getId());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onBrowse(new BrowseSearchAlbum());

                    // Open action
                    final class OpenSearchAlbumUri extends Lambda implements Function0 {
                        OpenSearchAlbumUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(album.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenSearchAlbumUri());
                    add(spotifyItemModel);
                }
                // Example: 40 matching albums with 20 held gives 20.
                int pagesLeft = albumsPage.getTotal() - albumsPage.getItems().size();
                if (pagesLeft > 0) {

                    final class LoadMoreSearchAlbums extends Lambda implements Function0 {
                        LoadMoreSearchAlbums() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.SEARCH_ALBUMS, albumsPage.getItems().size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_ALBUM, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(pagesLeft);
                    spotifyMoreItemModel.onLoadMore(new LoadMoreSearchAlbums());
                    add(spotifyMoreItemModel);
                }
            }
        }

        // Playlist results differ from the root playlists in the header text and in a subtitle
        // that adds the owner.
        final Playlists playlistsPage = searchPlaylists;
        if (playlistsPage != null) {
            if (!(playlistsPage.getItems().isEmpty())) {

                // Header model
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_PLAYLISTS);
                header.titleRes(R.string.searchPlaylistsTitle);
                add(header);
                Iterator<PlayListItem> iterator = playlistsPage.getItems().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final PlayListItem playList = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(playList.getId());
                    spotifyItemModel.selected(selectedItems.contains(playList.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(playlistsPage.getItems()) == position);
                    spotifyItemModel.title(playList.getName());

                    // A null tracks object leaves the subtitle null. Otherwise the subtitle is the
                    // plural track count, " - ", then byOwnerFormat filled with the owner's
                    // display name, or with null when there is no owner.
                    final Tracks tracks = playList.getTracks();
                    String text;
                    if (tracks != null) {
                        int totalTrackNum = tracks.getTotal();
                        final Owner owner = playList.getOwner();
                        text = act.getResources().getQuantityString(StringIds.subtitleString, totalTrackNum, Integer.valueOf(totalTrackNum))
                                + " - "
                                + act.getResources().getString(R.string.byOwnerFormat, owner != null ? owner.getDisplayName() : null);
                    } else {
                        text = null;
                    }
                    spotifyItemModel.subtitle(text);

                    final List<Image> images = playList.getImages();
                    final Image cover = images != null ? CollectionsKt.firstOrNull(images) : null;
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);

                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectSearchPlaylist extends Lambda implements Function0 {
                        SelectSearchPlaylist() {
                            super(0);
                        }

                        public void run() {
                            // The owner's display name becomes the picked item's text instead of
                            // the track count.
                            Owner playlistOwner = playList.getOwner();
                            List<Image> playlistImages = playList.getImages();
                            Image playlistCover = playlistImages != null ? CollectionsKt.firstOrNull(playlistImages) : null;
                            selectItem(playList.getId(),
                                    playList.getName(),
                                    playlistOwner != null ? playlistOwner.getDisplayName() : null,
                                    playList.getUri(),
                                    playlistCover != null ? playlistCover.getUrl() : null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectSearchPlaylist());

                    // Browse action
                    final class BrowseSearchPlaylist extends Lambda implements Function0 {
                        BrowseSearchPlaylist() {
                            super(0);
                        }

                        public void run() {
                            // The level stores SEARCH as its mode, so back from the playlist
                            // returns to these results.
                            browseIn(new ContentDepth(getViewMode(), playList.getName(), playList.getId(), null, 8, null));
                            listener.onBrowse(ItemType.PLAYLIST, playList.getId());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onBrowse(new BrowseSearchPlaylist());

                    // Open action
                    final class OpenSearchPlaylistUri extends Lambda implements Function0 {
                        OpenSearchPlaylistUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(playList.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenSearchPlaylistUri());
                    add(spotifyItemModel);
                }
                int pagesLeft = playlistsPage.getTotal() - playlistsPage.getItems().size();
                if (pagesLeft > 0) {

                    // Load more model
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_PLAYLISTS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(pagesLeft);

                    // Load action
                    final class LoadMoreSearchPlaylists extends Lambda implements Function0 {
                        LoadMoreSearchPlaylists() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.SEARCH_PLAYLISTS, playlistsPage.getItems().size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreSearchPlaylists());
                    add(spotifyMoreItemModel);
                }
            }
        }

        // Show results can be picked, opened or browsed with ItemType.SHOW; each level keeps the
        // show id as its key.
        final ShowsPage showsPage = searchShows;
        if (showsPage != null) {
            if (!(showsPage.getItems().isEmpty())) {

                // Header model
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_SHOWS);
                header.titleRes(R.string.showsTitle);
                add(header);
                Iterator<ShowItem> iterator = showsPage.getItems().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final ShowItem episode = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(episode.getId());
                    spotifyItemModel.selected(selectedItems.contains(episode.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(showsPage.getItems()) == position);
                    spotifyItemModel.title(episode.getName());
                    spotifyItemModel.subtitle(episode.getDescription());
                    // The image list is used without a null check, as in the saved shows.
                    final Image cover = CollectionsKt.firstOrNull(episode.getImages());
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);
                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectSearchShow extends Lambda implements Function0 {
                        SelectSearchShow() {
                            super(0);
                        }

                        public void run() {
                            Image showCover = CollectionsKt.firstOrNull(episode.getImages());
                            selectItem(episode.getId(),
                                    episode.getName(),
                                    episode.getDescription(),
                                    episode.getUri(),
                                    showCover != null ? showCover.getUrl() : null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectSearchShow());

                    // Browse action
                    final class BrowseSearchShow extends Lambda implements Function0 {
                        BrowseSearchShow() {
                            super(0);
                        }

                        public void run() {
                            browseIn(new ContentDepth(getViewMode(), episode.getName(), episode.getId(), null, 8, null));
                            listener.onBrowse(ItemType.SHOW, episode.getId());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onBrowse(new BrowseSearchShow());

                    // Open action
                    final class OpenSearchShowUri extends Lambda implements Function0 {
                        OpenSearchShowUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(episode.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenSearchShowUri());
                    add(spotifyItemModel);
                }
                // Example: 30 matching shows with 10 held gives 20.
                int pagesLeft = showsPage.getTotal() - showsPage.getItems().size();
                if (pagesLeft > 0) {

                    // Load More action
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_SHOWS, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(pagesLeft);

                    // Load action
                    final class LoadMoreSearchShows extends Lambda implements Function0 {
                        LoadMoreSearchShows() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener spotifyListener = listener;
                            LibraryRequestType libraryRequestType = LibraryRequestType.SEARCH_SHOWS;
                            int itemCount = showsPage.getItems().size();
                            // Unlike the other search sections, this load-more sends the top
                            // level's key explicitly, falling back to "" when the stack is empty.
                            ContentDepth contentDepth = CollectionsKt.lastOrNull(contentDepthLevels);
                            String contentKey = contentDepth != null ? contentDepth.getKey() : null;
                            if (contentKey == null) {
                                contentKey = "";
                            }
                            spotifyListener.onLoadMore(libraryRequestType, itemCount, contentKey);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreSearchShows());
                    add(spotifyMoreItemModel);
                }
            }
        }

        // Episode results support select and open only; no level is pushed from this section.
        final Shows episodesPage = searchEpisodes;
        if (episodesPage != null) {
            if (!(episodesPage.getItems().isEmpty())) {
                // Header model
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(act);
                header.id(ID_HEADER_EPISODES);
                header.titleRes(R.string.episodesTitle);
                add(header);
                Iterator<EpisodeItem> iterator = episodesPage.getItems().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final EpisodeItem episode = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item Model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(act);
                    spotifyItemModel.id(episode.getId());
                    spotifyItemModel.selected(selectedItems.contains(episode.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(episodesPage.getItems()) == position);
                    spotifyItemModel.title(episode.getName());
                    spotifyItemModel.subtitle(episode.getDescription());

                    final Image cover = CollectionsKt.firstOrNull(episode.getImages());
                    spotifyItemModel.imageUrl(cover != null ? cover.getUrl() : null);
                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectSearchEpisode extends Lambda implements Function0 {
                        SelectSearchEpisode() {
                            super(0);
                        }

                        public void run() {
                            Image episodeCover = CollectionsKt.firstOrNull(episode.getImages());
                            selectItem(episode.getId(),
                                    episode.getName(),
                                    episode.getDescription(),
                                    episode.getUri(),
                                    episodeCover != null ? episodeCover.getUrl() : null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectSearchEpisode());

                    // Open action
                    final class OpenSearchEpisodeUri extends Lambda implements Function0 {
                        OpenSearchEpisodeUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(episode.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenSearchEpisodeUri());
                    add(spotifyItemModel);
                }
                // Example: 25 matching episodes with 20 held gives 5.
                int pagesLeft = episodesPage.getTotal() - episodesPage.getItems().size();
                if (pagesLeft > 0) {

                    // Load More item
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(act);
                    spotifyMoreItemModel.id(ID_HEADER_EPISODES, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(pagesLeft);

                    // Load action
                    final class LoadMoreSearchEpisodes extends Lambda implements Function0 {
                        LoadMoreSearchEpisodes() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener.DefaultImpls.onLoadMore$default(listener, LibraryRequestType.SEARCH_EPISODES, episodesPage.getItems().size(), null, 4, null);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreSearchEpisodes());
                    add(spotifyMoreItemModel);
                }
            }
        }

    }

    /**
     * Called by Epoxy for each requested build. It dispatches on viewMode, and each branch adds
     * only its own sections, so one build never mixes modes.
     */
    @Override
    protected void buildModels() {
        switch (viewMode) {
            case NORMAL:
                buildDefault();
                break;
            case ARTIST:
                buildArtist();
                break;
            case SEARCH:
                buildSearch();
                break;
            case CONTENT_PLAYLISTS:
                buildContentPlaylists();
                break;
            case CONTENT_PLAYLIST_TRACKS:
                buildPlaylistTracks();
                break;
            case CONTENT_ALBUM_TRACKS:
                buildAlbumTracks();
                break;
            case CONTENT_EPISODES:
                buildContentEpisode();
                break;
            // Any BrowseMode value without a case lands here and throws, so a new mode needs its
            // own branch.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Episodes of the show on top of the stack. The header label and the load-more key come from
     * that level, and nothing is built while the stack is empty.
     */
    private final void buildContentEpisode() {
        final Shows pageEpisode = this.contentEpisodes;
        if (pageEpisode != null) {
            if (!(pageEpisode.getItems().isEmpty())) {
                final ContentDepth topLevel = topDepthLevel();
                if (topLevel == null) {
                    return;
                }

                // Header Model
                SpotifyHeaderItemModel_ header = new SpotifyHeaderItemModel_(this.act);
                header.id(ID_HEADER_CONTENT_EPISODES);
                header.title(topLevel.getLabel());
                this.add(header);
                Iterator<EpisodeItem> iterator = pageEpisode.getItems().iterator();
                int index = 0;
                while (iterator.hasNext()) {
                    final EpisodeItem episode = iterator.next();
                    int position = index++;
                    if (position < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }

                    // Item model
                    SpotifyItemModel spotifyItemModel = new SpotifyItemModel(this.act);
                    spotifyItemModel.id(episode.getId());
                    spotifyItemModel.selected(this.selectedItems.contains(episode.getId()));
                    spotifyItemModel.lastItem(CollectionsKt.getLastIndex(pageEpisode.getItems()) == position);

                    spotifyItemModel.title(episode.getName());
                    spotifyItemModel.subtitle(episode.getDescription());
                    final Image image = CollectionsKt.firstOrNull(episode.getImages());
                    String imageUrl = image != null ? image.getUrl() : null;
                    // Unlike the other sections, a missing image becomes "" here rather than null,
                    // both on the row and in the picked item.
                    if (imageUrl == null) {
                        imageUrl = "";
                    }
                    spotifyItemModel.imageUrl(imageUrl);
                    spotifyItemModel.openable(true);

                    // Select action
                    final class SelectEpisode extends Lambda implements Function0 {
                        SelectEpisode() {
                            super(0);
                        }

                        public void run() {
                            Image episodeImage = CollectionsKt.firstOrNull(episode.getImages());
                            String episodeImageUrl = episodeImage != null ? episodeImage.getUrl() : null;
                            if (episodeImageUrl == null) {
                                episodeImageUrl = "";
                            }
                            selectItem(episode.getId(), episode.getName(), episode.getDescription(), episode.getUri(), episodeImageUrl);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onSelect(new SelectEpisode());

                    // Open action
                    final class OpenEpisodeUri extends Lambda implements Function0 {
                        OpenEpisodeUri() {
                            super(0);
                        }

                        public void run() {
                            listener.onOpenUri(episode.getUri());
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyItemModel.onOpen(new OpenEpisodeUri());
                    this.add(spotifyItemModel);
                }
                // Despite the name, this counts unloaded episodes: 50 total with 20 held gives 30.
                int pageSize = pageEpisode.getTotal() - pageEpisode.getItems().size();
                if (pageSize > 0) {

                    // Load more model
                    SpotifyMoreItemModel spotifyMoreItemModel = new SpotifyMoreItemModel(this.act);
                    spotifyMoreItemModel.id(ID_HEADER_CONTENT_EPISODES, POSTFIX_LOAD_MORE);
                    spotifyMoreItemModel.remaining(pageSize);

                    // Load action
                    final class LoadMoreEpisodes extends Lambda implements Function0 {
                        LoadMoreEpisodes() {
                            super(0);
                        }

                        public void run() {
                            SpotifyListener spotifyListener = listener;
                            LibraryRequestType libraryRequestType = LibraryRequestType.SHOW_EPISODES;
                            int itemCount = pageEpisode.getItems().size();
                            // The key is the show id the level was pushed with, or "" on an empty
                            // stack.
                            ContentDepth contentDepth = CollectionsKt.lastOrNull(contentDepthLevels);
                            String contentKey = contentDepth != null ? contentDepth.getKey() : null;
                            if (contentKey == null) {
                                contentKey = "";
                            }
                            spotifyListener.onLoadMore(libraryRequestType, itemCount, contentKey);
                        }

                        @Override
                        public Object invoke() {
                            run();
                            return Unit.INSTANCE;
                        }
                    }

                    spotifyMoreItemModel.onLoadMore(new LoadMoreEpisodes());
                    this.add(spotifyMoreItemModel);
                }
            }
        }
    }

    /**
     * Holds no state or methods. It is reached only through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
