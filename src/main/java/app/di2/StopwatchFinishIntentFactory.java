/*
 * Hands Dagger the pending intent that sends FINISH to StopwatchSplashService; a null result
 * throws a NullPointerException.
 */
package app.di2;

import dagger.internal.Preconditions;

import android.app.PendingIntent;
import android.content.Context;

public final class StopwatchFinishIntentFactory {
    public static PendingIntent create(Context context) {
        return Preconditions.checkNotNullFromProvides(NotificationBuilders.INSTANCE.stopwatchFinishIntent(context));
    }
}
