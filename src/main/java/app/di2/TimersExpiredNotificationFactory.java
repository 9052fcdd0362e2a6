/*
 * Hands Dagger the expired-timers notification builder, forwarding the context, pending intent and
 * channel to NotificationBuilders.INSTANCE; a null result from that call throws a
 * NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class TimersExpiredNotificationFactory {
    public static NotificationCompat.Builder create(Context context, PendingIntent pendingIntent, NotificationChannel notificationChannel) {
        return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.timersExpiredNotification(context, pendingIntent, notificationChannel));
    }
}
