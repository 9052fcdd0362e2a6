/*
 * Builds the networking objects: an OkHttpClient, Retrofit interfaces for the places and timezone
 * services, and a remote client. The HTTP client is created first and passed into each API
 * factory, so every Retrofit instance built from it shares its protocol and logging setup. Each
 * method builds a new object on every call. Most methods read the application context from
 * AppHolder, so AppHolder must already hold a context before they run.
 */
package app.di2;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.spotify2.SpotifyRemoteClient;

import com.mk.awake.R;

import core.AppHolder;

import java.util.Collections;
import java.util.List;

import api.PlacesApi;
import app.api.TimezoneApi;

import network.ApiResultCallAdapterFactory;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public final class NetworkModule {
  /**
   * The provider classes use this single shared instance, and the private constructor keeps other
   * code from creating more.
   */
  public static final NetworkModule instance = new NetworkModule();

  private NetworkModule() {
  }

  public final OkHttpClient createHttpClient() {
    OkHttpClient.Builder builder = new OkHttpClient.Builder();
    // Limiting the list to HTTP/1.1 turns off HTTP/2 negotiation. OkHttp requires HTTP_1_1 to be
    // in this list.
    List<Protocol> protocols = Collections.singletonList(Protocol.HTTP_1_1);
    builder.protocols(protocols);
    HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    // Bodies carry locations and keys, so only a debuggable build logs them.
    boolean debuggable = (AppHolder.Companion.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    loggingInterceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    builder.addInterceptor(loggingInterceptor);
    return builder.build();
  }

  // The base URLs are settings (string resources), read when the API is created.
  public final PlacesApi createPlacesApi(OkHttpClient httpClient) {
    // The scalars converter is added before Gson because Retrofit asks converters in order and
    // Gson accepts any type. If Gson came first, String bodies would also go through Gson.
    Retrofit build = new Retrofit.Builder().baseUrl(AppHolder.Companion.getContext().getString(R.string.places_api_base_url)).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(new ApiResultCallAdapterFactory()).client(httpClient).build();
    return build.create(PlacesApi.class);
  }

  public final SpotifyRemoteClient createPlacesClient(Context app) {
    return new SpotifyRemoteClient(app, "", "mk://awake");
  }

  public final TimezoneApi createTimezoneApi(OkHttpClient httpClient) {
    Retrofit build = new Retrofit.Builder().baseUrl(AppHolder.Companion.getContext().getString(R.string.timezone_api_base_url)).addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(new ApiResultCallAdapterFactory()).client(httpClient).build();
    return build.create(TimezoneApi.class);
  }
}
