package prefs;

import app.theme.Preference;

/**
 * Keys of the app's own settings, read and written through app.theme.PreferenceStore. Each string
 * is the key a value is stored under.
 */
public enum PrefKeys implements Preference {
    ALARM_REMINDER("pref_alarm_reminder"),
    ALARM_REMINDER_TIME("pref_alarm_reminder_time"),
    CLOCKS_SORT("pref_clocks_sort"),
    SLEEP_MODE_IGNORE_REMINDER_DATE("pref_sleep_mode_ignore_reminder_date"),
    STOPWATCH_NOTIFICATION_LAST_ROUNDS_AMOUNT("pref_stopwatch_notification_last_rounds_amount"),
    TIMER_AUTO_CLOSE("pref_timer_auto_close"),
    TIMER_AUTO_CLOSE_DURATION("pref_timer_auto_close_duration"),
    TIMER_CHANGE_DURATION("pref_timer_change_duration"),
    TIMER_OPEN_FULLSCREEN("pref_timer_open_fullscreen"),
    TIMER_VIBRATE("pref_timer_vibrate"),
    TIME_FORMAT_24H("pref_time_format_24h"),
    TIME_FORMAT_SYSTEM("pref_time_format_system");

    private final String key;

    PrefKeys(String key) {
        this.key = key;
    }

    @Override
    public String getKey() {
        return key;
    }
}
