/*
 * Builds the timers NotificationCompat.Builder from a context, a PendingIntent and a
 * NotificationChannel supplied by the caller, delegating to NotificationBuilders; a null builder
 * throws NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationChannelBuilderProvider {
  public static NotificationCompat.Builder provide(Context context, PendingIntent intent,
      NotificationChannel channel) {
    return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.timersNotification(context, intent, channel));
  }
}
