/*
 * Creates a new remote client for the given context through the NetworkModule singleton, with
 * Dagger's null check applied to the result.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import app.spotify2.SpotifyRemoteClient;

public final class PlacesClientProvider {
  public static SpotifyRemoteClient provide(Context context) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.instance.createPlacesClient(context));
  }
}
