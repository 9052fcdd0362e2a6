package app.di2;

import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationBuilderProvider implements vf.a_2 {
  public static NotificationCompat.Builder provide(Context context, PendingIntent intent) {
    return nf.b_2.c(NotificationBuilders.INSTANCE.stopwatchNotification(context, intent));
  }
}
