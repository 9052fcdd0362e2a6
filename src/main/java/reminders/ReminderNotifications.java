package reminders;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mk.awake.R;

/**
 * Posts the "no alarms" reminders. Each kind has its own channel, and its notification id comes
 * from the reminder id, so a new reminder of one kind replaces the previous one.
 */
public final class ReminderNotifications {

    private final Context context;
    private final NotificationManager manager;
    private final NotificationCompat.Builder noAlarms;
    private final NotificationCompat.Builder noAlarmsOnWeekend;
    private final NotificationCompat.Builder noAlarmsOnWeekdays;

    public ReminderNotifications(Context context, NotificationManager manager,
                                 NotificationCompat.Builder noAlarms,
                                 NotificationCompat.Builder noAlarmsOnWeekend,
                                 NotificationCompat.Builder noAlarmsOnWeekdays) {
        this.context = context;
        this.manager = manager;
        this.noAlarms = noAlarms;
        this.noAlarmsOnWeekend = noAlarmsOnWeekend;
        this.noAlarmsOnWeekdays = noAlarmsOnWeekdays;
    }

    public final void showNoAlarms(String id) {
        show(id, "channel_reminder_no_alarms", R.string.notification_no_alarms, noAlarms);
    }

    public final void showNoAlarmsOnWeekdays(String id) {
        show(id, "channel_reminder_no_alarms_weekdays", R.string.notification_no_alarms_week, noAlarmsOnWeekdays);
    }

    public final void showNoAlarmsOnWeekend(String id) {
        show(id, "channel_reminder_no_alarms_weekend", R.string.notification_no_alarms_weekend, noAlarmsOnWeekend);
    }

    private void show(String id, String channelId, int channelName, NotificationCompat.Builder builder) {
        // Channels exist from API 26 on; creating an existing one again keeps the user's settings.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channelId, context.getString(channelName),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(id.hashCode(), builder.setWhen(System.currentTimeMillis()).build());
    }
}
