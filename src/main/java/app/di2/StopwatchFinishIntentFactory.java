package app.di2;

import android.app.PendingIntent;
import android.content.Context;

public final class StopwatchFinishIntentFactory implements vf.a_2 {
    /**
     * Delegates to stopwatchFinishIntent, whose request code is 2147483600; the factory holds no
     * state.
     */
    public static PendingIntent create(Context context) {
        return nf.b_2.c(NotificationBuilders.INSTANCE.stopwatchFinishIntent(context));
    }
}
