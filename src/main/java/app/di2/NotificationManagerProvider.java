package app.di2;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Provides [NotificationManager] from the given context.
 */
public final class NotificationManagerProvider implements vf.a_2 {
  public static NotificationManager provide(Context context) {
    return nf.b_2.c(DataAccess.INSTANCE.notificationManager(context));
  }
}
