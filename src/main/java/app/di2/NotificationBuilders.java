/*
 * Builds the app's notification builders and the pending intents they use: each method returns a
 * freshly configured NotificationCompat.Builder, PendingIntent, Intent or channel, and the small
 * Dagger factory classes in this package reach them through the shared INSTANCE. Builders read
 * their accent color from PreferenceStore when they are created, choosing the night or day
 * primary-color key by the current night mode, so a theme change only shows in builders made
 * afterwards. Stopwatch and timer command intents start StopwatchSplashService or
 * TimersSplashService with a command enum in an extra, while content intents deep-link into
 * MainActivity's main fragment with a Functionality argument. No state is kept between calls.
 */
package app.di2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.theme.AppPrefKey;
import app.theme.PreferenceStore;
import app.theme.ThemeHelperKt;

import com.mk.awake.R;
import com.mk.awake.main.MainActivity;
import com.mk.awake.main.MainFragmentArgs;
import com.mk.awake.stopwatch_splash.StopwatchSplashService;
import com.mk.awake.timers_splash.TimersSplashService;
import com.mk.awake.util.Functionality;

import androidx.navigation.NavDeepLinkBuilder;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationBuilders {

    /**
     * Single shared instance; the constructor is private, so every caller, the Dagger factories
     * included, goes through this field.
     */
    public static final NotificationBuilders INSTANCE = new NotificationBuilders();

    private NotificationBuilders() { }

    /**
     * Missed-alarm builder: dismissible because it is not ongoing, yet not auto-cancelled, so
     * tapping it leaves it shown. Priority 1 is NotificationCompat.PRIORITY_HIGH and visibility 1
     * is VISIBILITY_PUBLIC, so full content shows on the lock screen. Title, text and content
     * intent are left for the caller to set. A null app throws before any builder is made.
     */
    public final NotificationCompat.Builder missedAlarmNotification(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        // On API 26 and later the notification only appears if a channel with this id has been
        // created. The color argument picks the night or day primary-color preference by
        // isNightMode and passes R.color.defaultColorPrimary as the fallback.
        return new NotificationCompat.Builder(app, "channel_alarm_missed_id")
            .setSmallIcon(R.drawable.ic_alarm)
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setLocalOnly(true)
            .setOngoing(false)
            .setShowWhen(true)
            .setAutoCancel(false)
            .setUsesChronometer(false)
            .setPriority(1)
            .setCategory("alarm")
            .setVisibility(1);
    }

    /**
     * Active-alarm builder: it is ongoing, so the user cannot swipe it away, and it uses priority
     * 2 (PRIORITY_MAX). setWhen records the moment this builder is created, so a builder kept and
     * posted later still shows that earlier time.
     */
    public final NotificationCompat.Builder alarmNotification(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return new NotificationCompat.Builder(app, "channel_alarm_id")
            .setSmallIcon(R.drawable.ic_alarm)
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setLocalOnly(true)
            .setOngoing(true)
            .setShowWhen(true)
            .setAutoCancel(false)
            .setWhen(System.currentTimeMillis())
            .setPriority(2)
            .setCategory("alarm")
            .setVisibility(1);
    }

    /**
     * Alarm reminder builder: of the three alarm builders it is the only one with auto-cancel on,
     * so tapping it removes it. It is dismissible, uses priority 1 and, like the active alarm,
     * stamps its time at creation.
     */
    public final NotificationCompat.Builder alarmReminderNotification(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return new NotificationCompat.Builder(app, "channel_alarm_reminder_id")
            .setSmallIcon(R.drawable.ic_alarm)
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setLocalOnly(true)
            .setOngoing(false)
            .setShowWhen(true)
            .setAutoCancel(true)
            .setUsesChronometer(false)
            .setWhen(System.currentTimeMillis())
            .setPriority(1)
            .setCategory("alarm")
            .setVisibility(1);
    }

    /**
     * Expired-timers builder: not ongoing, and it shares group_timers with timersNotification so
     * the system can bundle them. pendingIntent serves both as the tap action and as the
     * full-screen intent, with the high-priority flag set to true. A null app or pendingIntent
     * throws before the builder is made.
     */
    public final NotificationCompat.Builder timersExpiredNotification(Context app, PendingIntent pendingIntent, NotificationChannel channel) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        return new NotificationCompat.Builder(app, "channel_timers_expired")
            .setSmallIcon(R.drawable.ic_timer)
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setLocalOnly(true)
            .setOngoing(false)
            .setShowWhen(false)
            .setAutoCancel(false)
            .setGroup("group_timers")
            .setPriority(2)
            .setCategory("service")
            .setVisibility(1)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true);
    }

    /**
     * Registers the channel_timers_expired channel at importance 4 (IMPORTANCE_HIGH) with a
     * localized name and returns it. Below API 26 no channel is made, nothing is registered and
     * the result is null, so callers must accept null. Registering an id that already exists only
     * updates its name and description, so importance the user has changed stays as it is.
     */
    public final NotificationChannel createTimersExpiredChannel(Context app, NotificationManager manager) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(manager, "manager");
        NotificationChannel channel = Build.VERSION.SDK_INT >= 26
            ? new NotificationChannel("channel_timers_expired", app.getString(R.string.notification_channel_expired_timers), 4)
            : null;
        // This null check is what keeps devices below API 26 from calling
        // createNotificationChannel.
        if (channel != null) {
            manager.createNotificationChannel(channel);
        }
        return channel;
    }

    /**
     * No-alarms reminder: title and short text, plus a BigTextStyle holding the same text so the
     * expanded view shows the full message the collapsed line may cut off. It is grouped under
     * reminder_group with the weekday and weekend variants. Unlike the alarm builders it sets no
     * local-only, ongoing or show-when flag, leaving those at the builder's defaults.
     * pendingIntent serves as both the content and the full-screen intent.
     */
    public final NotificationCompat.Builder noAlarmsReminderNotification(Context app, PendingIntent pendingIntent) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        return new NotificationCompat.Builder(app, "channel_reminder_no_alarms")
            .setSmallIcon(R.drawable.ic_alarm_off)
            .setGroup("reminder_group")
            .setContentTitle(app.getString(R.string.notification_no_alarms))
            .setContentText(app.getString(R.string.notification_no_alarms_content))
            .setStyle(new NotificationCompat.BigTextStyle().bigText(app.getString(R.string.notification_no_alarms_content)))
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setAutoCancel(false)
            .setPriority(2)
            .setCategory("service")
            .setVisibility(1)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true);
    }

    /**
     * Same shape as noAlarmsReminderNotification but on its own channel and with the week strings;
     * a null pendingIntent throws before the builder is made.
     */
    public final NotificationCompat.Builder noAlarmsWeekdaysNotification(Context app, PendingIntent pendingIntent) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        return new NotificationCompat.Builder(app, "channel_reminder_no_alarms_weekdays")
            .setSmallIcon(R.drawable.ic_alarm_off)
            .setGroup("reminder_group")
            .setContentTitle(app.getString(R.string.notification_no_alarms_week))
            .setContentText(app.getString(R.string.notification_no_alarms_week_content))
            .setStyle(new NotificationCompat.BigTextStyle().bigText(app.getString(R.string.notification_no_alarms_week_content)))
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setAutoCancel(false)
            .setPriority(2)
            .setCategory("service")
            .setVisibility(1)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true);
    }

    /**
     * Weekend counterpart of the two no-alarms builders above, differing only in its channel id
     * and its title and text strings.
     */
    public final NotificationCompat.Builder noAlarmsWeekendNotification(Context app, PendingIntent pendingIntent) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        return new NotificationCompat.Builder(app, "channel_reminder_no_alarms_weekend")
            .setSmallIcon(R.drawable.ic_alarm_off)
            .setGroup("reminder_group")
            .setContentTitle(app.getString(R.string.notification_no_alarms_weekend))
            .setContentText(app.getString(R.string.notification_no_alarms_weekend_content))
            .setStyle(new NotificationCompat.BigTextStyle().bigText(app.getString(R.string.notification_no_alarms_weekend_content)))
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setAutoCancel(false)
            .setPriority(2)
            .setCategory("service")
            .setVisibility(1)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true);
    }

    /**
     * Builds a deep-link pending intent into MainActivity at mainFragment of nav_graph_main, with
     * MainFragmentArgs whose functionality is ALARMS, converted to a Bundle.
     * stopwatchContentIntent and timersContentIntent are built the same way and differ only in
     * that value.
     */
    public final PendingIntent alarmsContentIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return new NavDeepLinkBuilder(app)
                .setGraph(R.navigation.nav_graph_main)
                .setComponentName(MainActivity.class)
                .setDestination(R.id.mainFragment)
            .setArguments(new MainFragmentArgs.Builder().setFunctionality(Functionality.ALARMS).build().toBundle())
            .createPendingIntent();
    }

    /**
     * Sleep-mode builder: ongoing, priority 2, category service, with a vibration pattern of 1000
     * ms wait then 1000 ms vibrate, because the array alternates wait and vibrate durations. On
     * API 26 and later the channel's own vibration setting applies instead of this pattern.
     */
    public final NotificationCompat.Builder sleepModeNotification(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return new NotificationCompat.Builder(app, "channel_sleep_mode_id")
            .setSmallIcon(R.drawable.ic_reminder_sleep)
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setLocalOnly(true)
            .setOngoing(true)
            .setShowWhen(true)
            .setVibrate(new long[]{1000, 1000})
            .setAutoCancel(false)
            .setWhen(System.currentTimeMillis())
            .setPriority(2)
            .setCategory("service")
            .setVisibility(1);
    }

    /**
     * Sleep reminder builder: it sets its own title, auto-cancels on tap, uses priority 1 and
     * category reminder, and has the same 1000/1000 ms vibration pattern. Unlike the sleep-mode
     * builder it sets no ongoing flag and no explicit time.
     */
    public final NotificationCompat.Builder sleepModeReminderNotification(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return new NotificationCompat.Builder(app, "channel_sleep_mode_reminder_id")
            .setContentTitle(app.getString(R.string.notification_reminder_sleep_time))
            .setSmallIcon(R.drawable.ic_reminder_sleep)
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setAutoCancel(true)
            .setLocalOnly(true)
            .setShowWhen(true)
            .setUsesChronometer(false)
            .setVibrate(new long[]{1000, 1000})
            .setPriority(1)
            .setCategory("reminder")
            .setVisibility(1);
    }

    /**
     * Pending intent that starts StopwatchSplashService with the FINISH command. Action and extra
     * key are both arg_stopwatch_command, and PendingIntent matching ignores extras, so the five
     * stopwatch command intents share component and action and are told apart only by their
     * request codes 2147483600 to 2147483604. Each code must stay unique, or FLAG_UPDATE_CURRENT
     * would overwrite one command's extra with another.
     */
    public final PendingIntent stopwatchFinishIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intent intent = new Intent(app, StopwatchSplashService.class)
            .setAction("arg_stopwatch_command")
            .putExtra("arg_stopwatch_command", StopwatchSplashService.Command.FINISH);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(app, StopwatchSpl…shService.Command.FINISH)");
        // Example: on API 31 and later the flags are FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT, because
        // those releases require a mutability flag. On API 30 only FLAG_UPDATE_CURRENT is passed,
        // which keeps an existing matching PendingIntent but replaces its extras.
        PendingIntent service = PendingIntent.getService(app, 2147483600, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(service, "getService(\n            …_UPDATE_CURRENT\n        )");
        return service;
    }

    /**
     * LAP command with request code 2147483604, built the same way as stopwatchFinishIntent.
     */
    public final PendingIntent stopwatchLapIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intent intent = new Intent(app, StopwatchSplashService.class)
            .setAction("arg_stopwatch_command")
            .putExtra("arg_stopwatch_command", StopwatchSplashService.Command.LAP);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(app, StopwatchSpl…plashService.Command.LAP)");
        PendingIntent service = PendingIntent.getService(app, 2147483604, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(service, "getService(\n            …_UPDATE_CURRENT\n        )");
        return service;
    }

    /**
     * Running-stopwatch builder: ongoing, priority 2, with its timestamp taken at creation and
     * pendingIntent used for both the tap and the full-screen intent. It adds no action buttons;
     * callers attach any they need.
     */
    public final NotificationCompat.Builder stopwatchNotification(Context app, PendingIntent pendingIntent) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        return new NotificationCompat.Builder(app, "channel_stopwatch_id")
            .setSmallIcon(R.drawable.ic_stopwatch)
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setLocalOnly(true)
            .setOngoing(true)
            .setShowWhen(true)
            .setAutoCancel(false)
            .setWhen(System.currentTimeMillis())
            .setPriority(2)
            .setCategory("service")
            .setVisibility(1)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true);
    }

    /**
     * PAUSE command with request code 2147483603, using the same version-dependent flags as
     * stopwatchFinishIntent.
     */
    public final PendingIntent stopwatchPauseIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intent intent = new Intent(app, StopwatchSplashService.class)
            .setAction("arg_stopwatch_command")
            .putExtra("arg_stopwatch_command", StopwatchSplashService.Command.PAUSE);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(app, StopwatchSpl…ashService.Command.PAUSE)");
        PendingIntent service = PendingIntent.getService(app, 2147483603, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(service, "getService(\n            …_UPDATE_CURRENT\n        )");
        return service;
    }

    /**
     * Deep link built like alarmsContentIntent, but with Functionality.STOPWATCHES.
     */
    public final PendingIntent stopwatchContentIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return new NavDeepLinkBuilder(app)
                .setGraph(R.navigation.nav_graph_main)
                .setComponentName(MainActivity.class)
                .setDestination(R.id.mainFragment)
            .setArguments(new MainFragmentArgs.Builder().setFunctionality(Functionality.STOPWATCHES).build().toBundle())
            .createPendingIntent();
    }

    /**
     * CANCEL command with request code 2147483601, built the same way as stopwatchFinishIntent.
     */
    public final PendingIntent stopwatchCancelIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intent intent = new Intent(app, StopwatchSplashService.class)
            .setAction("arg_stopwatch_command")
            .putExtra("arg_stopwatch_command", StopwatchSplashService.Command.CANCEL);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(app, StopwatchSpl…shService.Command.CANCEL)");
        PendingIntent service = PendingIntent.getService(app, 2147483601, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(service, "getService(\n            …_UPDATE_CURRENT\n        )");
        return service;
    }

    /**
     * RESUME command with request code 2147483602. Finish 2147483600, cancel 2147483601, resume
     * 2147483602, pause 2147483603 and lap 2147483604 fill the stopwatch range without gaps.
     */
    public final PendingIntent stopwatchResumeIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intent intent = new Intent(app, StopwatchSplashService.class)
            .setAction("arg_stopwatch_command")
            .putExtra("arg_stopwatch_command", StopwatchSplashService.Command.RESUME);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(app, StopwatchSpl…shService.Command.RESUME)");
        PendingIntent service = PendingIntent.getService(app, 2147483602, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(service, "getService(\n            …_UPDATE_CURRENT\n        )");
        return service;
    }

    /**
     * Pending intent that starts TimersSplashService with CANCEL_ALL, using arg_timers_command as
     * both action and extra key. Its request code 2147483400 lies outside the stopwatch range and
     * its target service differs, so it cannot match any stopwatch intent.
     */
    public final PendingIntent timersCancelAllIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intent intent = new Intent(app, TimersSplashService.class)
            .setAction("arg_timers_command")
            .putExtra("arg_timers_command", TimersSplashService.TimersCommand.CANCEL_ALL);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(app, TimersSplash…rvice.Command.CANCEL_ALL)");
        PendingIntent service = PendingIntent.getService(app, 2147483400, intent, Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(service, "getService(\n            …_UPDATE_CURRENT\n        )");
        return service;
    }

    /**
     * Returns a plain Intent rather than a PendingIntent, carrying the DELETE timers command; the
     * caller must wrap it or send it itself, choosing the request code and flags.
     */
    public final Intent timersDeleteIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intent intent = new Intent(app, TimersSplashService.class)
            .setAction("arg_timers_command")
            .putExtra("arg_timers_command", TimersSplashService.TimersCommand.DELETE);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(app, TimersSplash…shService.Command.DELETE)");
        return intent;
    }

    /**
     * Deep link built like alarmsContentIntent, but with Functionality.TIMERS.
     */
    public final PendingIntent timersContentIntent(Context app) {
        Intrinsics.checkNotNullParameter(app, "app");
        return new NavDeepLinkBuilder(app)
                .setGraph(R.navigation.nav_graph_main)
                .setComponentName(MainActivity.class)
                .setDestination(R.id.mainFragment)
            .setArguments(new MainFragmentArgs.Builder().setFunctionality(Functionality.TIMERS).build().toBundle())
            .createPendingIntent();
    }

    /**
     * Running-timers builder: the same settings as timersExpiredNotification except that ongoing
     * is true and the channel is channel_timers. Both share group_timers and leave show-when off,
     * so no time appears.
     */
    public final NotificationCompat.Builder timersNotification(Context app, PendingIntent pendingIntent, NotificationChannel channel) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(pendingIntent, "pendingIntent");
        return new NotificationCompat.Builder(app, "channel_timers")
            .setSmallIcon(R.drawable.ic_timer)
            .setColor(PreferenceStore.getColor(ThemeHelperKt.isNightMode$default(false, 1, null) ? AppPrefKey.NIGHT_PRIMARY_COLOR : AppPrefKey.DAY_PRIMARY_COLOR, R.color.defaultColorPrimary))
            .setColorized(false)
            .setLocalOnly(true)
            .setOngoing(true)
            .setShowWhen(false)
            .setAutoCancel(false)
            .setGroup("group_timers")
            .setPriority(2)
            .setCategory("service")
            .setVisibility(1)
            .setContentIntent(pendingIntent)
            .setFullScreenIntent(pendingIntent, true);
    }

    /**
     * Registers channel_timers at importance 2 (IMPORTANCE_LOW), so running-timer updates arrive
     * without sound, and returns it; below API 26 it returns null and registers nothing.
     */
    public final NotificationChannel createTimersChannel(Context app, NotificationManager manager) {
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(manager, "manager");
        NotificationChannel channel = Build.VERSION.SDK_INT >= 26
            ? new NotificationChannel("channel_timers", app.getString(R.string.notification_channel_timers), 2)
            : null;
        if (channel != null) {
            manager.createNotificationChannel(channel);
        }
        return channel;
    }
}
