package app.di2;

import android.content.Context;

import app.spotify2.SpotifyRemoteClient;

public final class PlacesClientProvider implements vf.a_2 {
  public static SpotifyRemoteClient provide(Context context) {
    return nf.b_2.c(NetworkModule.instance.createPlacesClient(context));
  }
}
