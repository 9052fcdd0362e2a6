package prefs;

import androidx.annotation.Nullable;

import java.util.concurrent.TimeUnit;

import app.billing2.PremiumStatus;

/**
 * Premium state and the preference defaults that go with it.
 */
public final class PremiumUtils {

    /**
     * Last entitlement read from the local billing database; false until one entitled status is
     * read there.
     */
    private static volatile boolean premium = false;

    private PremiumUtils() {
    }

    public static boolean isPremium() {
        return premium;
    }

    /**
     * Fed only by the billing data source with the status stored in the local billing database
     * (null when none is stored).
     */
    public static void onPremiumStatus(@Nullable PremiumStatus status) {
        premium = status != null && status.getEntitled();
    }

    /**
     * Step by which a running timer is changed, in milliseconds.
     */
    public static long getTimerChangeDuration() {
        return TimeUnit.MINUTES.toMillis(1);
    }

    public static boolean timerAutoCloseDefault() {
        return false;
    }

    /**
     * Time after which a finished timer is closed, in milliseconds.
     */
    public static long timerAutoCloseDuration() {
        return TimeUnit.SECONDS.toMillis(30);
    }

    /**
     * How long before an alarm its reminder is shown, in milliseconds.
     */
    public static long alarmReminderTimeDefault() {
        return TimeUnit.MINUTES.toMillis(15);
    }
}
