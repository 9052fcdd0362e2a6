package app.di2;

import dagger.internal.Preconditions;

import app.api.TimezoneApi;

public final class ScheduleProviderFactory {
    /**
     * Delegates to NetworkModule.instance.createTimezoneApi with retrofit, then passes the result
     * through Preconditions.checkNotNullFromProvides.
     */
    public static TimezoneApi create(okhttp3.OkHttpClient retrofit) {
        return Preconditions.checkNotNullFromProvides(NetworkModule.instance.createTimezoneApi(retrofit));
    }
}
