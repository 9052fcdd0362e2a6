/*
 * Hands Dagger the weekday no-alarms builder, passing the caller's pending intent through as its
 * content and full-screen intent; a null result throws a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NoAlarmsWeekdaysFactory {
    public static NotificationCompat.Builder create(Context context, PendingIntent pendingIntent) {
        return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.noAlarmsWeekdaysNotification(context, pendingIntent));
    }
}
