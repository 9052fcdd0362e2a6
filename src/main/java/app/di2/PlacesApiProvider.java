/*
 * Builds the places Retrofit interface over the given OkHttpClient through the NetworkModule
 * singleton, with a null check.
 */
package app.di2;

import dagger.internal.Preconditions;

import api.PlacesApi;

public final class PlacesApiProvider {
  public static PlacesApi provide(okhttp3.OkHttpClient httpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.instance.createPlacesApi(httpClient));
  }
}
