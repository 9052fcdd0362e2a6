package app.di2;

public final class DefaultDispatcherProvider implements vf.a_2 {
  public static sg.g0_2 provide(DispatcherModule dispatcherModule) {
    return nf.b_2.c(dispatcherModule.provideDefaultDispatcher());
  }
}
