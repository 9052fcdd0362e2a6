/*
 * Supplies coroutine dispatchers taken from kotlinx.coroutines Dispatchers; the two dispatcher
 * provider classes call these methods on a module instance they receive.
 */
package app.di2;

import kotlinx.coroutines.Dispatchers;

public final class DispatcherModule {
  public final kotlinx.coroutines.CoroutineDispatcher provideDefaultDispatcher() {
    return Dispatchers.getDefault();
  }

  public final kotlinx.coroutines.CoroutineDispatcher provideIoDispatcher() {
    return Dispatchers.getMain();
  }
}
