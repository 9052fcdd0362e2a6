package spotify.api;

import java.util.Collections;

import sh.v_2;

import ta.e_2;

import uh.k_2;

import zg.a0_2;
import zg.z_2;

import app.spotify.SpotifyApi;

public final class SpotifyClient {

    /**
     * Shared single instance; the constructor is private.
     */
    public static final SpotifyClient instance = new SpotifyClient();

    /**
     * One builder for all services, so the HTTP_1_1-only protocol list and logging interceptor
     * apply to each.
     */
    private static final z_2.a_2 httpClientBuilder = new z_2.a_2();

    static {
        httpClientBuilder.H(Collections.singletonList(a0_2.HTTP_1_1));
        nh.a_2 loggingInterceptor = new nh.a_2(null, 1, null);
        loggingInterceptor.c(nh.a_2.a_3.BODY);
        httpClientBuilder.a(loggingInterceptor);
    }

    private SpotifyClient() {}

    /**
     * Each call builds a new service object from the shared builder's client.
     */
    public final SpotifyApi createService() {
        Object create = new v_2.b_2()
                .c("https://api.spotify.com/v1/")
                .b(k_2.f())
                .b(th.a_2.f())
                .a(new e_2())
                .g(httpClientBuilder.b())
                .e()
                .b(SpotifyApi.class);

        return (SpotifyApi) create;
    }

}
