/*
 * Returns the stopwatch cancel PendingIntent built by NotificationBuilders for the context, and
 * throws NullPointerException if it is null.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.PendingIntent;
import android.content.Context;

public final class StopPendingIntentProvider {
  public static PendingIntent provide(Context context) {
    return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.stopwatchCancelIntent(context));
  }
}
