package app.di2;

import app.api.TimezoneApi;

public final class ScheduleProviderFactory implements vf.a_2 {
    /**
     * Delegates to NetworkModule.instance.createTimezoneApi with retrofit, then passes the result
     * through nf.b_2.c.
     */
    public static TimezoneApi create(zg.z_2 retrofit) {
        return nf.b_2.c(NetworkModule.instance.createTimezoneApi(retrofit));
    }
}
