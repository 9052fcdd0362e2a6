package app.di2;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

public final class NotificationChannelBuilderProvider implements vf.a_2 {
  public static NotificationCompat.Builder provide(Context context, PendingIntent intent,
      NotificationChannel channel) {
    return nf.b_2.c(NotificationBuilders.INSTANCE.timersNotification(context, intent, channel));
  }
}
