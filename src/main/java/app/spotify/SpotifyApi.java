/*
 * Declares the web API calls the app makes. Two form-encoded POSTs go to the accounts token
 * endpoint to obtain or refresh tokens, and authorized GETs fetch albums, artists, playlists,
 * shows, categories, the user's library and search results. Each call takes a Continuation and
 * completes through it with an ApiResult that holds either the typed response model or an
 * ErrorResponse. The nested helper class fills in default grant types, paging values, search types
 * and locale, then forwards to the matching interface method, so callers supply only the arguments
 * they want to set.
 */
package app.spotify;

import api.model.CategoryPlaylistsPage;
import api.model.ErrorResponse;
import api.model.NewAccessTokenResponse;
import api.model.PlaylistTrackPage;
import api.model.Playlists;
import api.model.RefreshTokenResponse;
import api.model.ResponseAlbums;
import api.model.ResponseArtistTopTracks;
import api.model.ResponseCategories;
import api.model.ResponsePlaylist;
import api.model.SavedShowPage;
import api.model.SearchResult;
import api.model.Shows;
import api.model.Tracks;

import app.AccessToken;

import kotlin.coroutines.Continuation;

import network.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import java.util.Locale;

/**
 * Retrofit builds the implementation from these annotations. Relative paths resolve against the
 * client's base URL, while the two token calls give absolute URLs that replace it.
 */
public interface SpotifyApi {

    @FormUrlEncoded
    @POST("https://accounts.spotify.com/api/token")
    Object getNewToken(@Field("client_id") String clientID, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType, @Field("code") String code, @Field("redirect_uri") String uri,  Continuation<? super ApiResult<RefreshTokenResponse, ErrorResponse>> p);

    /**
     * Trades a refresh token for a new access token; its success body is parsed into
     * NewAccessTokenResponse, not the RefreshTokenResponse used by getNewToken.
     */
    @FormUrlEncoded
    @POST("https://accounts.spotify.com/api/token")
    Object getRefreshedAccessToken(@Field("client_id") String clientID, @Field("client_secret") String clientSecret, @Field("grant_type") String grantType, @Field("refresh_token") String refresh_token,  Continuation<? super ApiResult<NewAccessTokenResponse, ErrorResponse>> p);

    /**
     * Paged by offset and limit; the argument named playListId fills the {albumId} path segment.
     */
    @GET("albums/{albumId}/tracks")
    Object getAlbumTracks(@Header("Authorization") AccessToken token, @Path("albumId") String playListId, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<Tracks, ErrorResponse>> p);

    /**
     * Saved tracks come back as PlaylistTrackPage, the same model getPlaylistTracks returns.
     */
    @GET("me/tracks")
    Object getUserTracks(@Header("Authorization") AccessToken token, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<PlaylistTrackPage, ErrorResponse>> p);

    @GET("me/playlists")
    Object getUserPlaylists(@Header("Authorization") AccessToken token, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<Playlists, ErrorResponse>> p);


    /**
     * include_groups and limit are both sent as strings here, unlike the int paging of the other
     * calls.
     */
    @GET("artists/{artistId}/albums")
    Object getArtistAlbums(@Header("Authorization") AccessToken token, @Path("artistId") String playListId, @Query("include_groups") String groups, @Query("limit") String limit, Continuation<? super ApiResult<ResponseAlbums, ErrorResponse>> p);

    /**
     * Paged episodes of one show; the argument named playListId fills {showId}.
     */
    @GET("shows/{showId}/episodes")
    Object getShowEpisodes(@Header("Authorization") AccessToken token, @Path("showId") String playListId, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<Shows, ErrorResponse>> p);


    /**
     * Paged list of the shows the user has saved, parsed into SavedShowPage.
     */
    @GET("me/shows")
    Object getUserShows(@Header("Authorization") AccessToken token, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<SavedShowPage, ErrorResponse>> p);


    /**
     * Not paged; the only query value is country, which the helper defaults to "from_token".
     */
    @GET("artists/{artistId}/top-tracks")
    Object getArtistTopTracks(@Header("Authorization") AccessToken token, @Path("artistId") String playListId, @Query("country") String country, Continuation<? super ApiResult<ResponseArtistTopTracks, ErrorResponse>> p);

    /**
     * The six search calls share this endpoint and the SearchResult model, and differ only in the
     * type string their helpers default to.
     */
    @GET("search?")
    Object searchAlbums(@Header("Authorization") AccessToken token, @Query("q") String query, @Query("type") String type,
                        @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<SearchResult, ErrorResponse>> p);
    @GET("search?")
    Object searchArtists(@Header("Authorization") AccessToken token, @Query("q") String query, @Query("type") String type,
                        @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<SearchResult, ErrorResponse>> p);

    @GET("search?")
    Object searchTracks(@Header("Authorization") AccessToken token, @Query("q") String query, @Query("type") String type,
                        @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<SearchResult, ErrorResponse>> p);

    @GET("search?")
    Object searchEpisodes(@Header("Authorization") AccessToken token, @Query("q") String query, @Query("type") String type,
                          @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<SearchResult, ErrorResponse>> p);

    @GET("search?")
    Object searchPlaylists(@Header("Authorization") AccessToken token, @Query("q") String query, @Query("type") String type,
                           @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<SearchResult, ErrorResponse>> p);

    @GET("search?")
    Object searchShows(@Header("Authorization") AccessToken token, @Query("q") String query, @Query("type") String type,
                       @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<SearchResult, ErrorResponse>> p);

    /**
     * The locale is sent as a query value; the helper builds its default from the JVM's default
     * Locale.
     */
    @GET("browse/categories")
    Object getCategories(@Header("Authorization") AccessToken token, @Query("offset") int offset, @Query("limit") int limit, @Query("locale") String locale,  Continuation<? super ApiResult<ResponseCategories, ErrorResponse>> p);

    /**
     * Paged playlists for one category id.
     */
    @GET("browse/categories/{categoryId}/playlists")
    Object getPlaylistsOfCategory(@Header("Authorization") AccessToken token, @Path("categoryId") String categoryId, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<CategoryPlaylistsPage, ErrorResponse>> p);

    /**
     * Paged tracks of one playlist, in the same page model as the user's saved tracks.
     */
    @GET("playlists/{playlistId}/tracks")
    Object getPlaylistTracks(@Header("Authorization") AccessToken token, @Path("playlistId") String playListId, @Query("offset") int offset, @Query("limit") int limit, Continuation<? super ApiResult<PlaylistTrackPage, ErrorResponse>> p);

    /**
     * Fetches one playlist whole, with no paging values.
     */
    @GET("playlists/{playlistId}")
    Object getPlaylist(@Header("Authorization") AccessToken token, @Path("playlistId") String playListId, Continuation<? super ApiResult<ResponsePlaylist, ErrorResponse>> p);

    // Default-argument helpers: each set bit in mask replaces the matching argument with its default value.
    final class DefaultImpls {
        /**
         * Mask bits count the parameters after api, with token as 1. Here 4 picks offset and 8
         * picks limit, so mask 12 sends offset 0 and limit 10, while mask 0 passes every argument
         * through unchanged.
         */
        public static Object getAlbumTracks$default(SpotifyApi api, AccessToken token, String albumId, int offset, int limit,
                                                    Continuation continuation, int mask, Object handler) {
            // A non-null handler makes every helper throw instead of sending the request, so only
            // null reaches the API call.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAlbumTracks");
            }
            return api.getAlbumTracks(token, albumId, (mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? 10 : limit, continuation);
        }

        public static Object getArtistAlbums$default(SpotifyApi api, AccessToken token, String artistId, String groups, String limit,
                                                     Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getArtistAlbums");
            }
            // Bit 4 puts in all four album groups as one comma-separated string, and bit 8 a limit
            // of "20".
            return api.getArtistAlbums(token, artistId, (mask & 4) != 0 ? "album,single,appears_on,compilation" : groups,
                    (mask & 8) != 0 ? "20" : limit, continuation);
        }

        public static Object getArtistTopTracks$default(SpotifyApi api, AccessToken token, String artistId, String country,
                                                        Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getArtistTopTracks");
            }
            // Only bit 4, the country, has a default; token and artistId are always taken as
            // given.
            return api.getArtistTopTracks(token, artistId, (mask & 4) != 0 ? "from_token" : country, continuation);
        }

        /**
         * offset and limit sit one position earlier than in the helpers that take a path id, so
         * their bits are 2 and 4, and the locale is bit 8.
         */
        public static Object getCategories$default(SpotifyApi api, AccessToken token, int offset, int limit, String locale,
                                                   Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCategories");
            }
            // With the default Locale set to English, United States, bit 8 yields "en_US"; a
            // locale with no country gives a trailing underscore, as in "en_".
            return api.getCategories(token, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? 10 : limit,
                    (mask & 8) != 0 ? Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry() : locale,
                    continuation);
        }

        /**
         * Bits start at clientID as 1, so bit 4 is grantType, defaulting to "authorization_code";
         * code and uri have no defaults.
         */
        public static Object getNewToken$default(SpotifyApi api, String clientID, String clientSecret, String grantType, String code,
                                                 String uri, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewToken");
            }
            return api.getNewToken(clientID, clientSecret, (mask & 4) != 0 ? "authorization_code" : grantType, code, uri,
                    continuation);
        }

        public static Object getPlaylistTracks$default(SpotifyApi api, AccessToken token, String playListId, int offset, int limit,
                                                       Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaylistTracks");
            }
            // Playlist tracks default to pages of 100, against 10 for album tracks, show episodes
            // and category playlists.
            return api.getPlaylistTracks(token, playListId, (mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? 100 : limit,
                    continuation);
        }

        public static Object getPlaylistsOfCategory$default(SpotifyApi api, AccessToken token, String categoryId, int offset,
                                                            int limit, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPlaylistsOfCategory");
            }
            return api.getPlaylistsOfCategory(token, categoryId, (mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? 10 : limit,
                    continuation);
        }

        public static Object getRefreshedAccessToken$default(SpotifyApi api, String clientID, String clientSecret, String grantType,
                                                             String refreshToken, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRefreshedAccessToken");
            }
            // Bit 4 supplies grant type "refresh_token"; clientSecret and refreshToken are always
            // passed as given.
            return api.getRefreshedAccessToken(clientID, clientSecret, (mask & 4) != 0 ? "refresh_token" : grantType,
                    refreshToken, continuation);
        }

        public static Object getShowEpisodes$default(SpotifyApi api, AccessToken token, String showId, int offset, int limit,
                                                     Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShowEpisodes");
            }
            return api.getShowEpisodes(token, showId, (mask & 4) != 0 ? 0 : offset, (mask & 8) != 0 ? 10 : limit, continuation);
        }

        public static Object getUserPlaylists$default(SpotifyApi api, AccessToken token, int offset, int limit,
                                                      Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserPlaylists");
            }
            // User playlists default to offset 0 and 12 per page.
            return api.getUserPlaylists(token, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? 12 : limit, continuation);
        }

        public static Object getUserShows$default(SpotifyApi api, AccessToken token, int offset, int limit,
                                                  Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserShows");
            }
            // User shows default to offset 0 and 10 per page.
            return api.getUserShows(token, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? 10 : limit, continuation);
        }

        public static Object getUserTracks$default(SpotifyApi api, AccessToken token, int offset, int limit,
                                                   Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserTracks");
            }
            // Saved tracks default to a page of 6, so mask 6 sends offset 0 and limit 6.
            return api.getUserTracks(token, (mask & 2) != 0 ? 0 : offset, (mask & 4) != 0 ? 6 : limit, continuation);
        }

        /**
         * Search helpers map bit 4 to type, 8 to offset and 0x10 to limit; mask 0x1C yields type
         * "album", offset 0, limit 3, while query, bit 2, never has a default.
         */
        public static Object searchAlbums$default(SpotifyApi api, AccessToken token, String query, String type, int offset,
                                                  int limit, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchAlbums");
            }
            return api.searchAlbums(token, query, (mask & 4) != 0 ? "album" : type, (mask & 8) != 0 ? 0 : offset,
                    (mask & 0x10) != 0 ? 3 : limit, continuation);
        }

        public static Object searchArtists$default(SpotifyApi api, AccessToken token, String query, String type, int offset,
                                                   int limit, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchArtists");
            }
            // Defaults to type "artist" and 3 results.
            return api.searchArtists(token, query, (mask & 4) != 0 ? "artist" : type, (mask & 8) != 0 ? 0 : offset,
                    (mask & 0x10) != 0 ? 3 : limit, continuation);
        }

        /**
         * Shows default to 8 results, where the other search types default to 3.
         */
        public static Object searchEpisodes$default(SpotifyApi api, AccessToken token, String query, String type, int offset,
                                                    int limit, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchEpisodes");
            }
            // Episode search falls back to 8 results when bit 0x10 is set, not the 3 used by the
            // album, artist, playlist, show and track searches.
            return api.searchEpisodes(token, query, (mask & 4) != 0 ? "episode" : type, (mask & 8) != 0 ? 0 : offset,
                    (mask & 0x10) != 0 ? 8 : limit, continuation);
        }

        public static Object searchPlaylists$default(SpotifyApi api, AccessToken token, String query, String type, int offset,
                                                     int limit, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchPlaylists");
            }
            // Defaults to type "playlist" and 3 results.
            return api.searchPlaylists(token, query, (mask & 4) != 0 ? "playlist" : type, (mask & 8) != 0 ? 0 : offset,
                    (mask & 0x10) != 0 ? 3 : limit, continuation);
        }

        public static Object searchShows$default(SpotifyApi api, AccessToken token, String query, String type, int offset,
                                                 int limit, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchShows");
            }
            // Defaults to type "show" and 3 results.
            return api.searchShows(token, query, (mask & 4) != 0 ? "show" : type, (mask & 8) != 0 ? 0 : offset,
                    (mask & 0x10) != 0 ? 3 : limit, continuation);
        }

        public static Object searchTracks$default(SpotifyApi api, AccessToken token, String query, String type, int offset,
                                                  int limit, Continuation continuation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchTracks");
            }
            // Defaults to type "track" and 3 results.
            return api.searchTracks(token, query, (mask & 4) != 0 ? "track" : type, (mask & 8) != 0 ? 0 : offset,
                    (mask & 0x10) != 0 ? 3 : limit, continuation);
        }
    }

}
