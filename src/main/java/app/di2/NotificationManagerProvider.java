/*
 * Gets the context's NotificationManager from DataAccess and passes it through Dagger's null
 * check, which throws NullPointerException on null.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Provides [NotificationManager] from the given context.
 */
public final class NotificationManagerProvider {
  public static NotificationManager provide(Context context) {
    return Preconditions.checkNotNullFromProvides(DataAccess.INSTANCE.notificationManager(context));
  }
}
