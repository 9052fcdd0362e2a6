/*
 * Wraps Spotify Web API requests for an Android app in suspend functions that each get a usable
 * access token, build an auth header and turn the ApiResult into a value, null or an empty list.
 * Tokens live in PrefsStore. The authorization-code login saves the refresh token, access token,
 * lifetime and save time. Later calls reuse the access token until that lifetime passes, then swap
 * the refresh token for a new one. Failures such as a missing login, a server error, an IO failure
 * or an exception while reading a result reach the SpotifyAuthListener as a ServiceError, mostly
 * posted to the main thread. setCallback must run before any call that reports an outcome, because
 * the listener is a lateinit field.
 */
package app.spotify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import spotify.api.SpotifyClient
import auth.AuthHeaderBuilder
import com.spotify.sdk.android.auth.AuthorizationClient
import com.spotify.sdk.android.auth.AuthorizationRequest
import com.spotify.sdk.android.auth.AuthorizationResponse
import api.model.Album
import api.model.ResponseAlbums
import api.model.ResponseArtists
import api.model.ResponseCategories
import api.model.ErrorCode
import api.model.ErrorResponse
import api.model.Shows
import api.model.NewAccessTokenResponse
import api.model.Playlists
import api.model.ResponsePlaylist
import api.model.PlaylistTrackPage
import api.model.RefreshTokenResponse
import api.model.SavedShowPage
import api.model.ServiceError
import api.model.ShowsPage
import api.model.TrackItem
import api.model.Tracks
import prefs.PrefKey
import prefs.PrefsStore
import network.ApiResult
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * clientId and clientSecret are sent with both token requests, and redirectUri must be the same in
 * the login request and the code exchange, as OAuth requires.
 */
class SpotifyServiceHandler(private val context: Context, private val clientId: String, private val clientSecret: String, private val redirectUri: String) {

    companion object {
        /**
         * Permissions asked for at login; a token only allows the calls these scopes cover.
         */
        private val SCOPES = arrayOf(
                "app-remote-control",
                "streaming",
                "user-read-recently-played",
                "user-top-read",
                "user-library-read",
                "playlist-read-private"
        )
    }

    /**
     * Service built from the shared SpotifyClient instance; every data request and both token
     * exchanges go through it.
     */
    private val authService: SpotifyApi = SpotifyClient.instance.createService()
    /**
     * Read by every reporter and auth path, so it must be set through setCallback first; reading
     * it unset throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: SpotifyAuthListener

    /**
     * Same shape as the fetchers below: a null token ends the call with null before any request,
     * since getValidAccessToken has already told the listener why.
     */
    suspend fun getPlaylist(playlistId: String): ResponsePlaylist? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        // Error and Failure are reported on Main in a launched coroutine, so the null below
        // usually reaches the caller before the listener hears of it.
        when (val response = authService.getPlaylist(authHeader, playlistId)) {
            is ApiResult.Success -> {
                // The try covers only reading the value; an exception there goes to the listener
                // as DATA_PARSING and the method falls through to null.
                try {
                    return response.value
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * offset is forwarded as is, with no bounds check here, so a negative or past-the-end offset
     * is left to the server to answer.
     */
    suspend fun getPlaylistTracks(id: String, offset: Int): PlaylistTrackPage? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getPlaylistTracks(authHeader, id, offset)) {
            is ApiResult.Success -> {
                try {
                    return response.value
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * Unwraps the playlists field of the category response, so callers get the same Playlists type
     * as getUserPlaylists and searchPlaylists.
     */
    suspend fun getPlaylistsOfCategory(id: String, offset: Int): Playlists? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getPlaylistsOfCategory(authHeader, id, offset)) {
            is ApiResult.Success -> {
                try {
                    return response.value.playlists
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    suspend fun getCategories(offset: Int): ResponseCategories? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getCategories(authHeader, offset)) {
            is ApiResult.Success -> {
                try {
                    return response.value
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    suspend fun getUserShows(offset: Int): SavedShowPage? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getUserShows(authHeader, offset)) {
            is ApiResult.Success -> {
                try {
                    return response.value
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * Saved tracks come back as PlaylistTrackPage, the same type getPlaylistTracks returns.
     */
    suspend fun getUserTracks(offset: Int): PlaylistTrackPage? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getUserTracks(authHeader, offset)) {
            is ApiResult.Success -> {
                try {
                    return response.value
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    suspend fun getUserPlaylists(offset: Int): Playlists? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getUserPlaylists(authHeader, offset)) {
            is ApiResult.Success -> {
                try {
                    return response.value
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    suspend fun getAlbumTracks(id: String, offset: Int): Tracks? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getAlbumTracks(authHeader, id, offset)) {
            is ApiResult.Success -> {
                try {
                    return response.value
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * Returns Shows, the same type searchEpisodes yields.
     */
    suspend fun getShowEpisodes(id: String, offset: Int): Shows? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getShowEpisodes(authHeader, id, offset)) {
            is ApiResult.Success -> {
                try {
                    return response.value
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * Returns an empty list, not null, for a missing token, a server or IO error or a data
     * exception, so only the listener tells failure apart from an artist with no albums.
     */
    suspend fun getArtistAlbums(id: String): List<Album> {
        val accessToken = getValidAccessToken() ?: return ArrayList()
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getArtistAlbums(authHeader, id)) {
            is ApiResult.Success -> {
                try {
                    // toMutableList copies the items into a new list.
                    return response.value.items.toMutableList()
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return ArrayList()
    }

    /**
     * Same empty-list rule as getArtistAlbums; the list is taken from the response's tracks field.
     */
    suspend fun getArtistTopTracks(id: String): List<TrackItem> {
        val accessToken = getValidAccessToken() ?: return ArrayList()
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.getArtistTopTracks(authHeader, id)) {
            is ApiResult.Success -> {
                try {
                    return response.value.tracks.toMutableList()
                } catch (e: Exception) {
                    reportDataError(e)
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return ArrayList()
    }

    /**
     * Search calls unwrap one typed field of the search response, here albums. They have no try,
     * so an exception while reading that field propagates to the caller instead of reaching the
     * listener.
     */
    suspend fun searchAlbums(query: String, offset: Int, limit: Int): ResponseAlbums? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.searchAlbums(authHeader, query, offset = offset, limit = limit)) {
            is ApiResult.Success -> return response.value.albums
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    suspend fun searchArtists(query: String, offset: Int, limit: Int): ResponseArtists? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.searchArtists(authHeader, query, offset = offset, limit = limit)) {
            is ApiResult.Success -> return response.value.artists
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * Episode search yields Shows, the same type as getShowEpisodes.
     */
    suspend fun searchEpisodes(query: String, offset: Int, limit: Int): Shows? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.searchEpisodes(authHeader, query, offset = offset, limit = limit)) {
            is ApiResult.Success -> return response.value.episodes
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    suspend fun searchPlaylists(query: String, offset: Int, limit: Int): Playlists? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.searchPlaylists(authHeader, query, offset = offset, limit = limit)) {
            is ApiResult.Success -> return response.value.playlists
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * Show search yields ShowsPage, not the Shows type used for episodes.
     */
    suspend fun searchShows(query: String, offset: Int, limit: Int): ShowsPage? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.searchShows(authHeader, query, offset = offset, limit = limit)) {
            is ApiResult.Success -> return response.value.shows
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * Track search yields Tracks, the same type as getAlbumTracks.
     */
    suspend fun searchTracks(query: String, offset: Int, limit: Int): Tracks? {
        val accessToken = getValidAccessToken() ?: return null
        val authHeader = AuthHeaderBuilder().build(accessToken)
        when (val response = authService.searchTracks(authHeader, query, offset = offset, limit = limit)) {
            is ApiResult.Success -> return response.value.tracks
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
        return null
    }

    /**
     * With openLogin true it starts the SDK authorization flow. With false it tells the listener
     * at once that auth is done, without checking that any tokens are stored.
     */
    fun login(activity: Activity, openLogin: Boolean) {
        if (openLogin) {
            // CODE is requested so that getRefreshTokenByCode can trade it, with clientSecret, for
            // a refresh token. setShowDialog(true) asks the SDK to show the approval screen each
            // time.
            val req = AuthorizationRequest.Builder(clientId, AuthorizationResponse.Type.CODE, redirectUri)
                    .setScopes(SCOPES)
                    .setShowDialog(true)
                    .build()
            try {
                // The login result returns to the activity under request code 1337, and
                // handleSpotifyResult parses it.
                AuthorizationClient.openLoginActivity(activity, 1337, req)
            } catch (e: Exception) {
                // A failure to open the login screen is only logged, and the listener is not told.
                Log.d("SpotifyServiceHandler", "Error when opening LoginActivity", e)
            }
        } else {
            // Runs on the caller's thread and calls onAuthFinished before onAuthStarted, the
            // reverse of the code-exchange path.
            onAuthenticated2()
        }
    }

    /**
     * The reporters read the field when their coroutine runs, so reports already launched go to
     * whichever listener is set at that moment.
     */
    fun setCallback(callback: SpotifyAuthListener) {
        this.callback = callback
    }

    /**
     * Expects the resultCode and Intent from the activity result that login started.
     */
    fun handleSpotifyResult(resultCode: Int, data: Intent?) {
        Log.d("SpotifyServiceHandler", "onSpotifyResult()")
        val response = AuthorizationClient.getResponse(resultCode, data)
        if (response.type == AuthorizationResponse.Type.CODE) {
            // The code exchange runs on IO and getRefreshTokenByCode calls the listener on Main.
            GlobalScope.launch(Dispatchers.IO) {
                getRefreshTokenByCode(response.code)
            }
        } else {
            // Error, cancel and other response types leave the user logged out.
            callback.onAuthError(ServiceError(ErrorCode.NOT_LOGGED_IN))
        }
    }

    /**
     * Saves all four token values before notifying, so any call the listener triggers already
     * finds a valid token. A failed exchange leaves stored values unchanged and reports the error.
     */
    private suspend fun getRefreshTokenByCode(code: String) {
        when (val response = authService.getNewToken(clientId, clientSecret, code = code, redirectUri = redirectUri)) {
            is ApiResult.Success -> {
                saveTokenResponse(response)
                // onAuthStarted and onAuthFinished run back to back on Main.
                withContext(Dispatchers.Main) {
                    callback.onAuthStarted()
                    callback.onAuthFinished()
                }
            }
            is ApiResult.Error -> reportServerError(response)
            is ApiResult.Failure -> reportIoError(response)
        }
    }

    /**
     * Null when no code exchange has stored a token or the token has been removed;
     * getValidAccessToken treats that as not logged in.
     */
    private fun getRefreshToken(): String? {
        return PrefsStore.getString(context, PrefKey.SPOTIFY_REFRESH_TOKEN)
    }

    /**
     * forceRefresh skips the reuse check and goes straight to the refresh request; it defaults to
     * false.
     */
    private suspend fun getValidAccessToken(forceRefresh: Boolean=false): String? {
        var accessToken = PrefsStore.getString(context, PrefKey.SPOTIFY_ACCESS_TOKEN)
        val tokenDuration = PrefsStore.getLong(context, PrefKey.SPOTIFY_TOKEN_DURATION, 0L)
        val tokenTime = PrefsStore.getLong(context, PrefKey.SPOTIFY_TOKEN_REFRESH_TIMESTAMP, 0L)
        // Only whether a token exists is logged, never the token itself.
        Log.d("SpotifyServiceHandler", "accessToken: ${if (accessToken == null) "null" else "<hidden>"}, tokenDuration: $tokenDuration, Time: $tokenTime")
        // The stored token is reused while it is still within its lifetime
        if (tokenTime != 0L && tokenDuration != 0L && Calendar.getInstance().timeInMillis - tokenTime <= tokenDuration * 1000L && accessToken != null && !forceRefresh) {
            // The duration is multiplied by 1000 to compare it in milliseconds. For example,
            // expires_in 3600 saved at time T gives 3,600,000 ms: a call at T+3,599,000 returns
            // here, while one at T+3,600,001 refreshes. A zero timestamp or duration, the defaults
            // when nothing is saved, always goes to the refresh path.
            return accessToken
        }
        // From here the stored token is stale or missing, or a refresh was forced.
        val refreshToken = getRefreshToken()
        // Without a refresh token no request is made, and NOT_LOGGED_IN is sent to the listener on
        // Main before returning.
        if (refreshToken == null) {
            withContext(Dispatchers.Main) {
                callback.onAuthError(ServiceError(ErrorCode.NOT_LOGGED_IN))
            }
        } else {
            when (val response = authService.getRefreshedAccessToken(clientId, clientSecret, refreshToken = refreshToken)) {
                is ApiResult.Success -> {
                    accessToken = response.value.access_token
                    // saveTokens writes only the access token, lifetime and a new timestamp, so
                    // the stored refresh token stays for the next refresh.
                    saveTokens(response.value)
                }
                is ApiResult.Error -> {
                    // false keeps the refresh token while clearing the access token's time data,
                    // so the next call tries another refresh.
                    clearTokens(false)
                    accessToken = null
                    reportServerError(response)
                }
                is ApiResult.Failure -> {
                    clearTokens(false)
                    accessToken = null
                    reportIoError(response)
                }
            }
        }
        return accessToken
    }

    /**
     * Used only after the code exchange. The timestamp is taken at save time, so the lifetime
     * counts from when the response was handled, slightly after the server issued it.
     */
    private fun saveTokenResponse(response: ApiResult.Success<RefreshTokenResponse>) {
        PrefsStore.putString(context, PrefKey.SPOTIFY_REFRESH_TOKEN, response.value.refresh_token)
        PrefsStore.putString(context, PrefKey.SPOTIFY_ACCESS_TOKEN, response.value.access_token)
        PrefsStore.putLong(context, PrefKey.SPOTIFY_TOKEN_DURATION, response.value.expires_in.toLong())
        PrefsStore.putLong(context, PrefKey.SPOTIFY_TOKEN_REFRESH_TIMESTAMP, Calendar.getInstance().timeInMillis)
    }

    /**
     * Refresh-path save: it overwrites the access token, duration and timestamp together so the
     * reuse check sees a matching set.
     */
    private fun saveTokens(response: NewAccessTokenResponse) {
        PrefsStore.putString(context, PrefKey.SPOTIFY_ACCESS_TOKEN, response.access_token)
        PrefsStore.putLong(context, PrefKey.SPOTIFY_TOKEN_DURATION, response.expires_in.toLong())
        PrefsStore.putLong(context, PrefKey.SPOTIFY_TOKEN_REFRESH_TIMESTAMP, Calendar.getInstance().timeInMillis)
    }

    /**
     * all=true also removes the refresh token, which leaves the user logged out. false keeps it,
     * so a later getValidAccessToken can still refresh.
     */
    private fun clearTokens(all: Boolean) {
        PrefsStore.remove(context, PrefKey.SPOTIFY_ACCESS_TOKEN)
        PrefsStore.remove(context, PrefKey.SPOTIFY_TOKEN_DURATION)
        PrefsStore.remove(context, PrefKey.SPOTIFY_TOKEN_REFRESH_TIMESTAMP)

        if (all) {
            PrefsStore.remove(context, PrefKey.SPOTIFY_REFRESH_TOKEN)
        }
    }

    /**
     * Runs on the caller's thread rather than being posted to Main.
     */
    private fun onAuthenticated2() {
        Log.d("SpotifyServiceHandler", "onAuthenticated()")
        callback.onAuthFinished()
        callback.onAuthStarted()
    }

    /**
     * Fire-and-forget on GlobalScope, not tied to any lifecycle. The message is the result's
     * prefix followed by the body message, or the prefix alone when the body or its message is
     * null.
     */
    private fun reportServerError(response: ApiResult.Error<ErrorResponse>) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onAuthError(ServiceError(ErrorCode.SERVER, Exception(response.prefix + (response.body?.message ?: ""))))
        }
    }

    /**
     * Passes the original exception through as the IO error's cause.
     */
    private fun reportIoError(response: ApiResult.Failure) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onAuthError(ServiceError(ErrorCode.IO, response.exception))
        }
    }

    /**
     * Wraps exceptions caught while reading a successful result as DATA_PARSING, posted to Main
     * like the other reporters.
     */
    private fun reportDataError(e: Exception) {
        GlobalScope.launch(Dispatchers.Main) {
            callback.onAuthError(ServiceError(ErrorCode.DATA_PARSING, e))
        }
    }

}
