/*
 * Holds the Spotify browsing state for the UI and publishes every result through LiveData fields
 * that observers watch. Callers go through loadContent, loadByType, updateSearchQuery and
 * refreshAll, which route to private loaders. Each loader fetches on Dispatchers.IO, usually
 * merges the new page into the items it already holds, removes duplicates by id, and posts the
 * merged page. initialize must run first because it creates the lateinit service and remote client
 * that most loaders use without checking. Authentication callbacks from the service drive
 * refreshAll and refreshEvent, and loadState tells observers which browse mode to show.
 */
package app.spotify.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.model.Album
import api.model.ResponseAlbums
import api.model.ResponseArtists
import api.model.ResponseCategories
import api.model.Category
import api.model.Shows
import api.model.ErrorCode
import api.model.Playlists
import api.model.ResponsePlaylist
import api.model.PlayListItem
import api.model.PlaylistTrackPage
import api.model.SavedShowPage
import api.model.ServiceError
import api.model.ShowsItem
import api.model.ShowsPage
import api.model.TrackItem
import api.model.TracksItem
import api.model.Tracks
import model.MusicItem
import app.music.model.BrowseMode
import app.music.model.ItemType
import app.music.model.LibraryRequestType
import app.spotify.SpotifyAuthListener
import app.spotify.SpotifyServiceHandler
import app.spotify2.PlaybackListener
import app.spotify2.SpotifyRemoteClient
import app.theme.LiveDataHolder
import app.theme.emptyString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SpotifyViewModel(app: Application) : AndroidViewModel(app) {

    var ready = false
    /**
     * initialize reads accessToken, redirectUri and clientId to build the service and remote
     * client, so they must be set before it runs; later changes do not reach existing clients.
     */
    var accessToken = emptyString()
    var redirectUri = emptyString()
    var clientId = emptyString()
    var searchQuery: String? = null
    /** Whether the Spotify info panel is hidden; kept here so it outlasts the fragment's view. */
    var infoHidden = false
    /** Whether the Spotify page is the picker's current page. */
    var pageActive = false

    /**
     * Receives exceptions that the remote client reports through remoteListener.onError.
     */
    val errors = LiveDataHolder<Exception>()
    val userPlaylists = MutableLiveData<Playlists?>()
    val userShows = MutableLiveData<SavedShowPage?>()
    val userTracks = MutableLiveData<PlaylistTrackPage?>()
    val playlist = MutableLiveData<ResponsePlaylist?>()
    val albumTracks = MutableLiveData<Tracks?>()
    /**
     * Top tracks and albums are published together as one pair, only after both requests have
     * returned.
     */
    val artistContent = MutableLiveData<Pair<List<TrackItem>, List<Album>>>()
    val categories = MutableLiveData<ResponseCategories?>()
    val categoryPlaylists = MutableLiveData<Playlists?>()
    val showEpisodes = MutableLiveData<Shows?>()
    val searchArtists = MutableLiveData<ResponseArtists?>()
    val searchTracks = MutableLiveData<Tracks?>()
    val searchAlbums = MutableLiveData<ResponseAlbums?>()
    val searchPlaylists = MutableLiveData<Playlists?>()
    val searchShows = MutableLiveData<ShowsPage?>()
    val searchEpisodes = MutableLiveData<Shows?>()

    /**
     * Fired only by needsRefresh, and only when a clear is pending.
     */
    val clearEvent = LiveDataHolder<Void>()
    /**
     * Posted once per initialize call with the newly created remote client.
     */
    val remoteEvent = LiveDataHolder<SpotifyRemoteClient>()
    /**
     * Called when the service listener reports that authentication has finished.
     */
    val refreshEvent = LiveDataHolder<Void>()
    /**
     * Receives errors that pass the filter in handleError.
     */
    val errorEvent = LiveDataHolder<ServiceError>()
    /**
     * Set to the browse mode of the most recent request, so observers switch views before its data
     * arrives.
     */
    val loadState = LiveDataHolder<BrowseMode>()
    /**
     * The list is mutated in place by addRecentMusic and replaced by removeRecentMusic.
     */
    val recentMusic = MutableLiveData<MutableList<MusicItem>?>()

    /**
     * needsRefresh is the only code here that reads clearPending and refreshPending.
     */
    var clearPending = false
    var refreshPending = false
    /**
     * The last query passed to search; the SEARCH_* branches of loadByType page with it because
     * they receive no query.
     */
    private var searchKeyword: String = emptyString()

    /**
     * Assigned in initialize; every loader except search uses it without an isInitialized check,
     * so an earlier call throws UninitializedPropertyAccessException.
     */
    internal lateinit var spotifyService: SpotifyServiceHandler
    /**
     * When authentication starts, the whole library reloads. Auth errors go to handleError with
     * force false, so SERVER errors are dropped.
     */
    private val serviceListener = object : SpotifyAuthListener {
        override fun onAuthStarted() = this@SpotifyViewModel.refreshAll()
        override fun onAuthFinished() = refreshEvent.call()
        override fun onAuthError(error: ServiceError?) = handleError(error, false)
    }

    lateinit var spotifyRemoteService: SpotifyRemoteClient
    /**
     * Playback errors are forced through handleError, so SERVER errors are reported here, unlike
     * auth errors.
     */
    private val remoteListener = object : PlaybackListener {
        override fun onConnected() = Unit
        override fun onError(throwable: Exception) = errors.setValue(throwable)
        override fun onPlaybackError(error: ServiceError?) = handleError(error, true)
    }

    /**
     * With reset false, the previous items are placed before the new page and distinctBy keeps the
     * first occurrence of each id. For example, held ids [a, b] and new page [b, c] give [a, b,
     * c]. With reset true the new page replaces the old list.
     */
    private fun searchEpisodes(query: String, offset: Int = 0, limit: Int = 4, reset: Boolean = false) {
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                spotifyService.searchEpisodes(query, offset, limit)
            }
            if (results != null) {
                if (!reset) {
                    results.items = (
                            listOf(
                                *(searchEpisodes.value?.items?.toTypedArray() ?: emptyArray()),
                                *results.items.toTypedArray()
                            )
                            ).distinctBy { it.id }
                }
            }
            // Assigned even when the request returned null, so a failed request clears the episode
            // results.
            searchEpisodes.value = results
        }
    }

    /**
     * Uses the same merge-or-replace rule as searchEpisodes, applied to searchPlaylists.
     */
    private fun searchPlaylists(query: String, offset: Int = 0, limit: Int = 4, reset: Boolean = false) {
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                spotifyService.searchPlaylists(query, offset, limit)
            }
            if (results != null) {
                if (!reset) {
                    results.items = (listOf(
                        *(searchPlaylists.value?.items?.toTypedArray()
                            ?: emptyArray()),
                        *results.items.toTypedArray()
                    )
                            ).distinctBy { it.id }
                }
            }
            searchPlaylists.value = results
        }
    }

    /**
     * Uses the same merge-or-replace rule, applied to searchShows; a null result clears the list.
     */
    private fun searchShows(query: String, offset: Int = 0, limit: Int = 4, reset: Boolean = false) {
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                spotifyService.searchShows(query, offset, limit)
            }
            if (results != null) {
                if (!reset) {
                    results.items = (
                            listOf(
                                *(searchShows.value?.items?.toTypedArray() ?: emptyArray()),
                                *results.items.toTypedArray()
                            )
                            ).distinctBy { it.id }
                }
            }
            searchShows.value = results
        }
    }

    /**
     * Uses the same merge-or-replace rule, applied to searchTracks, deduplicated by track id.
     */
    private fun searchTracks(query: String, offset: Int = 0, limit: Int = 4, reset: Boolean = false) {
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                spotifyService.searchTracks(query, offset, limit)
            }
            if (results != null) {
                if (!reset) {
                    results.items = (listOf(
                        *(searchTracks.value?.items?.toTypedArray()
                            ?: emptyArray()),
                        *results.items.toTypedArray()
                    )
                            ).distinctBy { it.id }
                }
            }
            searchTracks.value = results
        }
    }

    /**
     * Uses the same merge-or-replace rule, applied to searchAlbums.
     */
    private fun searchAlbums(query: String, offset: Int = 0, limit: Int = 4, reset: Boolean = false) {
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                spotifyService.searchAlbums(query, offset, limit)
            }
            if (results != null) {
                if (!reset) {
                    results.items = (
                            listOf(
                                *(searchAlbums.value?.items?.toTypedArray() ?: emptyArray()),
                                *results.items.toTypedArray()
                            )
                            ).distinctBy { it.id }
                }
            }
            searchAlbums.value = results
        }
    }

    /**
     * The default limit is 3 here and 4 in the other search methods, which matches the first-page
     * sizes that search requests.
     */
    private fun searchArtists(query: String, offset: Int = 0, limit: Int = 3, reset: Boolean = false) {
        viewModelScope.launch {
            val results = withContext(Dispatchers.IO) {
                spotifyService.searchArtists(query, offset, limit)
            }
            if (results != null) {
                if (!reset) {
                    results.items = (listOf(
                        *(searchArtists.value?.items?.toTypedArray()
                            ?: emptyArray()),
                        *results.items.toTypedArray()
                    )
                            ).distinctBy { it.id }
                }
            }
            searchArtists.value = results
        }
    }

    /**
     * Switches to SEARCH mode and stores the keyword even when the service is not yet initialized;
     * in that case no request runs and the old results stay.
     */
    private fun search(query: String) {
        loadState.setValue(BrowseMode.SEARCH)
        searchKeyword = query
        if (::spotifyService.isInitialized) {
            // Every first page uses reset true, so results from the previous query are replaced
            // rather than merged.
            searchArtists(query, 0, 3, true)
            searchTracks(query, 0, 4, true)
            searchAlbums(query, 0, 4, true)
            searchPlaylists(query, 0, 4, true)
            searchShows(query, 0, 4, true)
            searchEpisodes(query, 0, 4, true)
        }
    }

    /**
     * Merges with whatever albumTracks already holds at every offset, including 0, and
     * deduplicates by track id.
     */
    private fun loadAlbumTracks(albumId: String, offset: Int = 0) {
        loadState.setValue(BrowseMode.CONTENT_ALBUM_TRACKS)
        viewModelScope.launch {
            val albumTracksPage = withContext(Dispatchers.IO) {
                spotifyService.getAlbumTracks(albumId, offset)
            }
            // A null page sets albumTracks to null, which discards the merged list.
            albumTracks.value = if (albumTracksPage != null) {
                albumTracksPage.items = (listOf(
                    *(albumTracks.value?.items?.toTypedArray()
                        ?: emptyArray()),
                    *albumTracksPage.items.toTypedArray()
                )
                        ).distinctBy { it.id }
                albumTracksPage
            } else null
        }
    }

    /**
     * The two requests run one after the other on the IO dispatcher, and artistContent is set once
     * on the main thread with both results.
     */
    private fun loadArtistContent(artistId: String) {
        loadState.setValue(BrowseMode.ARTIST)
        viewModelScope.launch {
            val artistTracks = withContext(Dispatchers.IO) {
                spotifyService.getArtistTopTracks(artistId)
            }
            val artistAlbums = withContext(Dispatchers.IO) {
                spotifyService.getArtistAlbums(artistId)
            }
            artistContent.setValue(Pair(artistTracks, artistAlbums))
        }
    }

    private fun loadCategoryPlaylists(categoryId: String, offset: Int = 0) {
        loadState.setValue(BrowseMode.CONTENT_PLAYLISTS)
        viewModelScope.launch {
            val categoryTracks = withContext(Dispatchers.IO) {
                spotifyService.getPlaylistsOfCategory(categoryId, offset)
            }
            categoryPlaylists.value = if (categoryTracks != null) {
                categoryTracks.items = (listOf(
                    *(categoryPlaylists.value?.items?.toTypedArray()
                        ?: emptyArray()),
                    *categoryTracks.items.toTypedArray()
                )
                        ).distinctBy { it.id }
                categoryTracks
            } else null
        }
    }

    /**
     * postValue is used because the coroutine runs on the IO dispatcher, where setValue is not
     * allowed.
     */
    private fun loadPlaylist(id: String) {
        loadState.setValue(BrowseMode.CONTENT_PLAYLIST_TRACKS)
        viewModelScope.launch(Dispatchers.IO) {
            playlist.postValue(spotifyService.getPlaylist(id))
        }
    }

    /**
     * Appends the new page to the track list of the playlist already held, deduplicating by the
     * inner track's id.
     */
    private fun loadPlaylistTracks(id: String, offset: Int) {
        if (offset == 0) categories.postValue(null)
        viewModelScope.launch(Dispatchers.IO) {
            val loadPlaylist = spotifyService.getPlaylistTracks(id, offset)
            // If no playlist is held, the also block is skipped and null is posted.
            playlist.postValue(playlist.value?.also { paging ->
                paging.tracks.items.addAll(loadPlaylist?.items ?: emptyList())
                paging.tracks.items = paging.tracks.items.distinctBy { it.track.id }.toMutableList()
                // Takes the offset of the page just loaded; a failed request resets it to 0.
                paging.tracks.offset = loadPlaylist?.offset ?: 0
            })
        }
    }

    /**
     * Uses the same merge as loadAlbumTracks; a null response clears showEpisodes.
     */
    private fun loadShowEpisodes(showId: String, offset: Int = 0) {
        loadState.setValue(BrowseMode.CONTENT_EPISODES)
        viewModelScope.launch {
            val show = withContext(Dispatchers.IO) {
                spotifyService.getShowEpisodes(showId, offset)
            }
            showEpisodes.value = if (show != null) {
                show.items = (listOf(
                    *(showEpisodes.value?.items?.toTypedArray() ?: emptyArray()),
                    *show.items.toTypedArray()
                )
                        ).distinctBy { it.id }
                show
            } else null
        }
    }

    /**
     * At offset 0 the list is cleared first and the old items are not merged. At a later offset
     * the held items come first, for example 20 held plus 20 new, deduplicated by id. A failed
     * request posts null.
     */
    private fun loadCategories(offset: Int = 0) {
        if (offset == 0) categories.postValue(null)
        viewModelScope.launch(Dispatchers.IO) {
            val loadCategories = spotifyService.getCategories(offset)
            // The merged list is written into the fetched response's categories, and that response
            // is posted as the new value.
            loadCategories?.categories?.apply {
                val mergedCategories = mutableListOf<Category>().also { merged ->
                    if (offset != 0) merged.addAll(
                        categories.value?.categories?.items ?: emptyList()
                    )
                    merged.addAll(loadCategories.categories?.items ?: emptyList())
                }
                items = mergedCategories.distinctBy { it.id }
            }
            categories.postValue(loadCategories)
        }
    }

    /**
     * Uses the same offset rule as loadCategories: at 0 it clears and does not merge, otherwise it
     * appends. Playlists are deduplicated by id.
     */
    private fun loadUserPlaylists(offset: Int = 0) {
        if (offset == 0) userPlaylists.postValue(null)
        viewModelScope.launch(Dispatchers.IO) {
            val loadUserPlaylists = spotifyService.getUserPlaylists(offset)
            loadUserPlaylists?.apply {
                val mergedPlaylists = mutableListOf<PlayListItem>().also { merged ->
                    if (offset != 0) merged.addAll(userPlaylists.value?.items ?: emptyList())
                    merged.addAll(loadUserPlaylists.items ?: emptyList())
                }
                loadUserPlaylists.items = mergedPlaylists.distinctBy { it.id }
            }
            userPlaylists.postValue(loadUserPlaylists)
        }
    }

    /**
     * Uses the same offset rule; saved shows are deduplicated by the nested show's id, not by the
     * saved item itself.
     */
    private fun loadUserShows(offset: Int = 0) {
        if (offset == 0) userShows.postValue(null)
        viewModelScope.launch(Dispatchers.IO) {
            val loadUserShows = spotifyService.getUserShows(offset)
            loadUserShows?.apply {
                val mergedShows = mutableListOf<ShowsItem>().also { merged ->
                    if (offset != 0) merged.addAll(userShows.value?.items ?: emptyList())
                    merged.addAll(loadUserShows.items ?: emptyList())
                }
                loadUserShows.items = mergedShows.distinctBy { it.show.id }
            }
            userShows.postValue(loadUserShows)
        }
    }

    /**
     * Uses the same offset rule; saved tracks are deduplicated by the nested track id and stored
     * as a mutable list.
     */
    private fun loadUserTracks(offset: Int = 0) {
        if (offset == 0) userTracks.postValue(null)
        viewModelScope.launch(Dispatchers.IO) {
            val loadUserTracks = spotifyService.getUserTracks(offset)
            loadUserTracks?.apply {
                val mergedTracks = mutableListOf<TracksItem>().also { merged ->
                    if (offset != 0) merged.addAll(userTracks.value?.items ?: emptyList())
                    merged.addAll(loadUserTracks.items ?: emptyList())
                }
                loadUserTracks.items = mergedTracks.distinctBy { it.track.id }.toMutableList()
            }
            userTracks.postValue(loadUserTracks)
        }
    }

    /**
     * A null error is ignored. A SERVER error is posted only when force is true; every other error
     * type is always posted.
     */
    private fun handleError(error: ServiceError?, force: Boolean) {
        if (!force && error?.type == ErrorCode.SERVER) return
        error?.also { errorEvent.postValue(it) }
    }

    /**
     * Always loads the first page; later pages go through loadByType.
     */
    fun loadContent(type: ItemType, key: String) {
        when (type) {
            ItemType.CATEGORY -> loadCategoryPlaylists(key)
            ItemType.ARTIST -> loadArtistContent(key)
            ItemType.PLAYLIST -> loadPlaylist(key)
            ItemType.ALBUM -> loadAlbumTracks(key)
            ItemType.SHOW -> loadShowEpisodes(key)
        }
    }

    fun pausePlayback() {
        if (::spotifyRemoteService.isInitialized) spotifyRemoteService.disconnect()
    }

    /**
     * Resets to NORMAL and reloads the four library lists from offset 0, each of which posts null
     * before its fetch.
     */
    fun refreshAll() {
        loadState.setValue(BrowseMode.NORMAL)
        loadUserPlaylists()
        loadUserShows()
        loadUserTracks()
        loadCategories()
    }

    /**
     * key is ignored for the user-library and category types. The search types reuse searchKeyword
     * with a page size of 10 and no reset, so each page is appended to the current results.
     */
    fun loadByType(type: LibraryRequestType, offset: Int, key: String) = when (type) {
        LibraryRequestType.USER_PLAYLISTS -> loadUserPlaylists(offset)
        LibraryRequestType.USER_TRACKS -> loadUserTracks(offset)
        LibraryRequestType.USER_SHOWS -> loadUserShows(offset)
        LibraryRequestType.CATEGORIES -> loadCategories(offset)
        LibraryRequestType.CATEGORY_PLAYLISTS -> loadCategoryPlaylists(key, offset)
        LibraryRequestType.PLAYLIST_TRACKS -> loadPlaylistTracks(key, offset)
        LibraryRequestType.ALBUM_TRACKS -> loadAlbumTracks(key, offset)
        LibraryRequestType.SHOW_EPISODES -> loadShowEpisodes(key, offset)

        LibraryRequestType.SEARCH_ARTISTS -> searchArtists(searchKeyword, offset, 10)
        LibraryRequestType.SEARCH_TRACKS -> searchTracks(searchKeyword, offset, 10)
        LibraryRequestType.SEARCH_ALBUMS -> searchAlbums(searchKeyword, offset, 10)
        LibraryRequestType.SEARCH_PLAYLISTS -> searchPlaylists(searchKeyword, offset, 10)
        LibraryRequestType.SEARCH_SHOWS -> searchShows(searchKeyword, offset, 10)
        LibraryRequestType.SEARCH_EPISODES -> searchEpisodes(searchKeyword, offset, 10)
    }

    /**
     * Mutates the held list and then sets the same instance again so observers are notified;
     * duplicates are not filtered. With no list yet, it starts a new one holding only this item.
     */
    fun addRecentMusic(music: MusicItem) {
        recentMusic
            .value
            ?.apply { add(music) }
            ?.also { recentMusic.setValue(it) }
            ?: run { recentMusic.setValue(mutableListOf(music)) }
    }

    /**
     * The callback is set before login so the auth events reach serviceListener. The remote client
     * gets its listener, then release is called, and only then is it posted to remoteEvent.
     */
    fun initialize(act: Activity) {
        spotifyService = SpotifyServiceHandler(act, clientId, accessToken, redirectUri)
        spotifyService.setCallback(serviceListener)
        spotifyService.login(act, false)
        spotifyRemoteService = SpotifyRemoteClient(act, clientId, redirectUri).apply {
            setListener(remoteListener)
            release()
        }
        remoteEvent.postValue(spotifyRemoteService)
    }

    /**
     * spotifyService is read without an isInitialized check, so this must only run after
     * initialize.
     */
    fun handleActivityResult(requestCode: Int, data: Intent?) {
        spotifyService.handleSpotifyResult(requestCode, data)
    }

    /**
     * An empty query only returns to NORMAL mode; the previous search results and searchKeyword
     * are kept.
     */
    fun updateSearchQuery(query: String) {
        if (query.isNotEmpty()) {
            search(query)
        } else {
            loadState.setValue(BrowseMode.NORMAL)
        }
    }

    fun onStateChanged(onStartCall: Boolean = false) {
    }

    fun setNormalState() {
        loadState.setValue(BrowseMode.NORMAL)
    }

    /**
     * Builds a new list without every item whose uri equals contentUri. When recentMusic is null,
     * the chain yields null and null is set again.
     */
    fun removeRecentMusic(contentUri: String) {
        recentMusic
            .value
            ?.filterNot { music -> music.uri == contentUri }
            ?.toMutableList()
            .also { recentMusic.setValue(it) }
    }

    /**
     * Before initialize this does nothing; after it, login is called with true, whereas initialize
     * passes false.
     */
    fun resumeService(activity: Activity) {
        if (::spotifyService.isInitialized) {
            spotifyService.login(activity, true)
        }
    }

    /**
     * True only when the remote client exists and isSpotifyInstalled reports true; this method
     * does not query any connection state.
     */
    fun isRemoteConnected(): Boolean {
        return ::spotifyRemoteService.isInitialized && spotifyRemoteService.isSpotifyInstalled()
    }

    // While a clear is pending, fires the clear event instead of reporting a refresh
    fun needsRefresh(): Boolean {
        // With no refresh pending the result is always true. With a refresh pending it is true
        // only when no clear is pending; otherwise clearEvent fires and the result is false.
        if (!refreshPending) return true
        val pending = clearPending
        if (pending) clearEvent.call()
        return !pending
    }

    companion object
}
