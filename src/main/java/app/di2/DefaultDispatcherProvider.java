/*
 * Returns the given module's default dispatcher, which is Dispatchers.Default, and rejects null
 * through Dagger's provides check.
 */
package app.di2;

import dagger.internal.Preconditions;

public final class DefaultDispatcherProvider {
  public static kotlinx.coroutines.CoroutineDispatcher provide(DispatcherModule dispatcherModule) {
    return Preconditions.checkNotNullFromProvides(dispatcherModule.provideDefaultDispatcher());
  }
}
