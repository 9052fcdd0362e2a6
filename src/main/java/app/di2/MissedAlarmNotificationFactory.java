package app.di2;

import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class MissedAlarmNotificationFactory implements vf.a_2 {
    /**
     * Delegates to NotificationBuilders.INSTANCE.missedAlarmNotification; the factory holds no
     * state of its own.
     */
    public static NotificationCompat.Builder create(Context context) {
        return nf.b_2.c(NotificationBuilders.INSTANCE.missedAlarmNotification(context));
    }
}
