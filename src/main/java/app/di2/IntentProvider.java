/*
 * Returns the timers delete value from NotificationBuilders, which is a plain Intent rather than a
 * PendingIntent, and throws NullPointerException on null.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;
import android.content.Intent;

public final class IntentProvider {
  public static Intent provide(Context context) {
    return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.timersDeleteIntent(context));
  }
}
