package app.di2;

import android.app.PendingIntent;
import android.content.Context;

public final class AlarmsContentIntentFactory implements vf.a_2 {
    /**
     * Delegates to NotificationBuilders.INSTANCE.alarmsContentIntent; the factory holds no state
     * of its own.
     */
    public static PendingIntent create(Context context) {
        return nf.b_2.c(NotificationBuilders.INSTANCE.alarmsContentIntent(context));
    }
}
