/*
 * Returns a newly built OkHttpClient from the NetworkModule singleton on each call, null-checked
 * by Dagger.
 */
package app.di2;

import dagger.internal.Preconditions;

public final class HttpClientProvider {
  public static okhttp3.OkHttpClient provide() {
    return Preconditions.checkNotNullFromProvides(NetworkModule.instance.createHttpClient());
  }
}
