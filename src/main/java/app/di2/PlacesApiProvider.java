package app.di2;

import api.PlacesApi;

public final class PlacesApiProvider implements vf.a_2 {
  public static PlacesApi provide(zg.z_2 httpClient) {
    return nf.b_2.c(NetworkModule.instance.createPlacesApi(httpClient));
  }
}
