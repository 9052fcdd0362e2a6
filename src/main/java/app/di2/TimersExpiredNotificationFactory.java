package app.di2;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class TimersExpiredNotificationFactory implements vf.a_2 {
    /**
     * Delegates to timersExpiredNotification, forwarding context, pendingIntent and
     * notificationChannel unchanged; the factory holds no state.
     */
    public static NotificationCompat.Builder create(Context context, PendingIntent pendingIntent, NotificationChannel notificationChannel) {
        return nf.b_2.c(NotificationBuilders.INSTANCE.timersExpiredNotification(context, pendingIntent, notificationChannel));
    }
}
