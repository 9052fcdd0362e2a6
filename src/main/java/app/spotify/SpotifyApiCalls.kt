@file:JvmName("SpotifyApiCalls")

package app.spotify

import api.model.CategoryPlaylistsPage
import api.model.ErrorResponse
import api.model.NewAccessTokenResponse
import api.model.PlaylistTrackPage
import api.model.Playlists
import api.model.RefreshTokenResponse
import api.model.ResponseAlbums
import api.model.ResponseArtistTopTracks
import api.model.ResponseCategories
import api.model.SavedShowPage
import api.model.SearchResult
import api.model.Shows
import api.model.Tracks
import app.AccessToken
import network.ApiResult
import java.util.Locale

/*
 * Default arguments of the suspend functions of the Java interface SpotifyApi (Kotlin sees its
 * Continuation-ended methods as suspend functions, without defaults): the values of
 * SpotifyApi.DefaultImpls.
 */

private typealias Result<T> = ApiResult<T, ErrorResponse>

suspend fun SpotifyApi.getNewToken(clientId: String, clientSecret: String, grantType: String = "authorization_code", code: String, redirectUri: String): Result<RefreshTokenResponse> =
    getNewToken(clientId, clientSecret, grantType, code, redirectUri)

suspend fun SpotifyApi.getRefreshedAccessToken(clientId: String, clientSecret: String, grantType: String = "refresh_token", refreshToken: String): Result<NewAccessTokenResponse> =
    getRefreshedAccessToken(clientId, clientSecret, grantType, refreshToken)

suspend fun SpotifyApi.getAlbumTracks(token: AccessToken, albumId: String, offset: Int = 0, limit: Int = 10): Result<Tracks> =
    getAlbumTracks(token, albumId, offset, limit)

suspend fun SpotifyApi.getUserTracks(token: AccessToken, offset: Int = 0, limit: Int = 6): Result<PlaylistTrackPage> =
    getUserTracks(token, offset, limit)

suspend fun SpotifyApi.getUserPlaylists(token: AccessToken, offset: Int = 0, limit: Int = 12): Result<Playlists> =
    getUserPlaylists(token, offset, limit)

suspend fun SpotifyApi.getArtistAlbums(token: AccessToken, artistId: String, groups: String = "album,single,appears_on,compilation", limit: String = "20"): Result<ResponseAlbums> =
    getArtistAlbums(token, artistId, groups, limit)

suspend fun SpotifyApi.getShowEpisodes(token: AccessToken, showId: String, offset: Int = 0, limit: Int = 10): Result<Shows> =
    getShowEpisodes(token, showId, offset, limit)

suspend fun SpotifyApi.getUserShows(token: AccessToken, offset: Int = 0, limit: Int = 10): Result<SavedShowPage> =
    getUserShows(token, offset, limit)

suspend fun SpotifyApi.getArtistTopTracks(token: AccessToken, artistId: String, country: String = "from_token"): Result<ResponseArtistTopTracks> =
    getArtistTopTracks(token, artistId, country)

suspend fun SpotifyApi.searchAlbums(token: AccessToken, query: String, type: String = "album", offset: Int = 0, limit: Int = 3): Result<SearchResult> =
    searchAlbums(token, query, type, offset, limit)

suspend fun SpotifyApi.searchArtists(token: AccessToken, query: String, type: String = "artist", offset: Int = 0, limit: Int = 3): Result<SearchResult> =
    searchArtists(token, query, type, offset, limit)

suspend fun SpotifyApi.searchTracks(token: AccessToken, query: String, type: String = "track", offset: Int = 0, limit: Int = 3): Result<SearchResult> =
    searchTracks(token, query, type, offset, limit)

suspend fun SpotifyApi.searchEpisodes(token: AccessToken, query: String, type: String = "episode", offset: Int = 0, limit: Int = 8): Result<SearchResult> =
    searchEpisodes(token, query, type, offset, limit)

suspend fun SpotifyApi.searchPlaylists(token: AccessToken, query: String, type: String = "playlist", offset: Int = 0, limit: Int = 3): Result<SearchResult> =
    searchPlaylists(token, query, type, offset, limit)

suspend fun SpotifyApi.searchShows(token: AccessToken, query: String, type: String = "show", offset: Int = 0, limit: Int = 3): Result<SearchResult> =
    searchShows(token, query, type, offset, limit)

suspend fun SpotifyApi.getCategories(token: AccessToken, offset: Int = 0, limit: Int = 10, locale: String = Locale.getDefault().language + "_" + Locale.getDefault().country): Result<ResponseCategories> =
    getCategories(token, offset, limit, locale)

suspend fun SpotifyApi.getPlaylistsOfCategory(token: AccessToken, categoryId: String, offset: Int = 0, limit: Int = 10): Result<CategoryPlaylistsPage> =
    getPlaylistsOfCategory(token, categoryId, offset, limit)

suspend fun SpotifyApi.getPlaylistTracks(token: AccessToken, playlistId: String, offset: Int = 0, limit: Int = 100): Result<PlaylistTrackPage> =
    getPlaylistTracks(token, playlistId, offset, limit)
