/*
 * Builds the stopwatch NotificationCompat.Builder through NotificationBuilders from a context and
 * a PendingIntent that the caller supplies; a null builder throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilderProvider {
  public static NotificationCompat.Builder provide(Context context, PendingIntent intent) {
    return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.stopwatchNotification(context, intent));
  }
}
