/*
 * Supplies SpotifyApi service objects through one eagerly created instance. A static block
 * configures a shared OkHttp builder once, at class load, and needs AppHolder's context to read
 * the debuggable flag. createService builds each service on a client made from that builder.
 */
package spotify.api;

import java.util.Collections;

import retrofit2.Retrofit;

import network.ApiResultCallAdapterFactory;

import retrofit2.converter.scalars.ScalarsConverterFactory;

import okhttp3.Protocol;
import okhttp3.OkHttpClient;

import app.spotify.SpotifyApi;

import com.mk.awake.R;

import core.AppHolder;

public final class SpotifyClient {

    public static final SpotifyClient instance = new SpotifyClient();

    private static final OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

    static {
        // With only HTTP_1_1 listed, OkHttp never negotiates HTTP/2 for these calls.
        httpClientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // Bodies carry tokens, so only a debuggable build logs them.
        boolean debuggable = (AppHolder.Companion.getContext().getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        loggingInterceptor.setLevel(debuggable ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
        httpClientBuilder.addInterceptor(loggingInterceptor);
    }

    private SpotifyClient() {}

    /**
     * Each call builds a new service object from the shared builder's client. The base URL is the
     * setting R.string.spotify_api_base_url.
     */
    public final SpotifyApi createService() {
        // Retrofit tries converter factories in the order they are added, so the scalars converter
        // handles plain String and primitive bodies before Gson takes the rest.
        Object create = new Retrofit.Builder()
                .baseUrl(AppHolder.Companion.getContext().getString(R.string.spotify_api_base_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(new ApiResultCallAdapterFactory())
                .client(httpClientBuilder.build())
                .build()
                .create(SpotifyApi.class);

        return (SpotifyApi) create;
    }

}
