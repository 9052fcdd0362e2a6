package app.di2;

public final class HttpClientProvider implements vf.a_2 {
  public static zg.z_2 provide() {
    return nf.b_2.c(NetworkModule.instance.createHttpClient());
  }
}
