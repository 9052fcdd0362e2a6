/*
 * Hands Dagger the pending intent that deep-links to the alarms section, built by
 * NotificationBuilders.INSTANCE; a null result throws.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.PendingIntent;
import android.content.Context;

public final class AlarmsContentIntentFactory {
    public static PendingIntent create(Context context) {
        return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.alarmsContentIntent(context));
    }
}
