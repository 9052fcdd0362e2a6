package app.di2;

import android.app.PendingIntent;
import android.content.Context;

public final class SnoozePendingIntentProvider implements vf.a_2 {
  public static PendingIntent provide(Context context) {
    return nf.b_2.c(NotificationBuilders.INSTANCE.stopwatchPauseIntent(context));
  }
}
