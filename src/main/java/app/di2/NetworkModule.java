package app.di2;

import android.content.Context;

import app.spotify2.SpotifyRemoteClient;

import java.util.Collections;
import java.util.List;

import api.PlacesApi;
import api.TimezoneApi;

public final class NetworkModule {
  public static final NetworkModule instance = new NetworkModule();

  private NetworkModule() {
  }

  public final zg.z_2 createHttpClient() {
    zg.z_2.a_2 builder = new zg.z_2.a_2();
    List<zg.a0_2> protocols = Collections.singletonList(zg.a0_2.HTTP_1_1);
    builder.H(protocols);
    nh.a_2 loggingInterceptor = new nh.a_2(null, 1, null);
    loggingInterceptor.c(nh.a_2.a_3.BODY);
    builder.a(loggingInterceptor);
    return builder.b();
  }

  public final PlacesApi createPlacesApi(zg.z_2 httpClient) {
    sh.v_2 build = new sh.v_2.b_2().c("https://maps.googleapis.com/maps/api/place/autocomplete/").b(uh.k_2.f()).b(th.a_2.f()).a(new ta.e_2()).g(httpClient).e();
    return build.b(PlacesApi.class);
  }

  public final SpotifyRemoteClient createPlacesClient(Context app) {
    return new SpotifyRemoteClient(app, "", "mk://awake");
  }

  public final TimezoneApi createTimezoneApi(zg.z_2 httpClient) {
    sh.v_2 build = new sh.v_2.b_2().c("https://maps.googleapis.com/maps/api/timezone/").b(uh.k_2.f()).b(th.a_2.f()).a(new ta.e_2()).g(httpClient).e();
    return build.b(TimezoneApi.class);
  }
}
