/*
 * Hands Dagger the alarm reminder notification builder from NotificationBuilders.INSTANCE, failing
 * with a NullPointerException if that call returns null.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class AlarmReminderNotificationFactory {
    public static NotificationCompat.Builder create(Context context) {
        return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.alarmReminderNotification(context));
    }
}
