package app.di2;

import sg.z0_2;

public final class DispatcherModule {
  public final sg.g0_2 provideDefaultDispatcher() {
    return z0_2.b();
  }

  public final sg.g0_2 provideIoDispatcher() {
    return z0_2.c();
  }
}
