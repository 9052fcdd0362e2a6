package app.di2;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NoAlarmsReminderFactory implements vf.a_2 {
    /**
     * Delegates to noAlarmsReminderNotification, forwarding context and pendingIntent unchanged;
     * the factory holds no state.
     */
    public static NotificationCompat.Builder create(Context context, PendingIntent pendingIntent) {
        return nf.b_2.c(NotificationBuilders.INSTANCE.noAlarmsReminderNotification(context, pendingIntent));
    }
}
