/*
 * Posts the timers service's notifications from builders and intents passed in. The foreground
 * notification uses one fixed id: showTimersNotification starts it, updateTimersNotification
 * replaces it and cancelForegroundNotification removes it. A finished timer's notification uses
 * the hash of the timer id, which cancelTimerNotification recomputes to remove it. Both builders
 * are reused and changed on every call, so their actions are cleared before new ones are added.
 */
package com.mk.awake.timers_splash;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.theme.DateTimeUtils;

import com.mk.awake.R;
import com.mk.awake.data.models.Timer;
import com.mk.awake.data.models.TimerData;
import com.mk.awake.util.TaskState;
import com.mk.awake.util.TimerKt;

import java.util.List;

/**
 * Notifications of the timers service: one foreground notification listing the timers, and one
 * notification per finished timer (its id is derived from the timer id) with a delete action.
 */
public final class TimersNotificationHelper {

    private static final int FOREGROUND_ID = 2147483300;

    private final Context context;

    private final NotificationManager notificationManager;

    private final NotificationCompat.Builder timersBuilder;

    private final NotificationCompat.Builder expiredBuilder;

    private final PendingIntent cancelAllPendingIntent;

    private final Intent deleteIntent;

    public TimersNotificationHelper(
            Context app,
            NotificationManager manager,
            NotificationCompat.Builder timersBuilder,
            NotificationCompat.Builder expiredBuilder,
            PendingIntent cancelAllPendingIntent,
            Intent deleteIntent) {
        this.context = app;
        this.notificationManager = manager;
        this.timersBuilder = timersBuilder;
        this.expiredBuilder = expiredBuilder;
        this.cancelAllPendingIntent = cancelAllPendingIntent;
        this.deleteIntent = deleteIntent;
    }

    public final void showTimersNotification(Service service, List<Timer> timers) {
        service.startForeground(FOREGROUND_ID, buildTimersNotification(timers));
    }

    public final void updateTimersNotification(List<Timer> timers) {
        notificationManager.notify(FOREGROUND_ID, buildTimersNotification(timers));
    }

    public final void cancelForegroundNotification() {
        notificationManager.cancel(FOREGROUND_ID);
    }

    public final void showFinishedNotification(Timer timer) {
        String title = timer.getTitle();
        if (title == null || title.isEmpty()) {
            title = context.getString(R.string.timer_finished);
        }
        // Copies the shared delete intent, so the timer id extra never lands on the original.
        Intent intent = new Intent(deleteIntent).putExtra("arg_timers_command_id", timer.getId());
        // The notification id doubles as the request code, so each timer gets its own
        // PendingIntent. FLAG_UPDATE_CURRENT refreshes its extra when the same timer is shown
        // again; FLAG_IMMUTABLE is only added from API 23.
        PendingIntent delete = PendingIntent.getService(context, notificationId(timer.getId()), intent,
                Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

        expiredBuilder.setContentTitle(title);
        expiredBuilder.setContentText(durationText(timer));
        // Without this, the shared builder would gather one more delete action with every finished
        // timer.
        expiredBuilder.clearActions();
        expiredBuilder.addAction(R.drawable.ic_delete, context.getString(R.string.delete), delete);

        notificationManager.notify(notificationId(timer.getId()), expiredBuilder.build());
    }

    public final void cancelTimerNotification(String timerId) {
        notificationManager.cancel(notificationId(timerId));
    }

    private Notification buildTimersNotification(List<Timer> timers) {
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        StringBuilder summary = new StringBuilder();
        for (Timer timer : timers) {
            String line = lineFor(timer);
            style.addLine(line);
            // The separator goes only between lines, so three timers give "a, b, c".
            if (summary.length() > 0) {
                summary.append(", ");
            }
            summary.append(line);
        }

        // An empty list still builds a notification, with the zero-count title and empty text.
        timersBuilder.setContentTitle(context.getResources().getQuantityString(R.plurals.timers_active, timers.size(), timers.size()));
        timersBuilder.setContentText(summary.toString());
        timersBuilder.setStyle(style);
        timersBuilder.clearActions();
        timersBuilder.addAction(R.drawable.ic_clear, context.getString(R.string.cancel_all), cancelAllPendingIntent);
        return timersBuilder.build();
    }

    private String lineFor(Timer timer) {
        String title = timer.getTitle();
        String text = durationText(timer);
        if (timer.getStatus() == TaskState.PAUSED) {
            text = text + " (" + context.getString(R.string.paused) + ")";
        }
        // Title and duration are joined by two spaces; an empty or missing title leaves only the
        // duration, plus the paused note if any.
        return title == null || title.isEmpty() ? text : title + "  " + text;
    }

    /**
     * The time left, or the time since the end with a leading "- " once the timer is finished.
     */
    private String durationText(Timer timer) {
        // Computed against the current time on every call, so each rebuild shows fresh values.
        TimerData state = TimerKt.buildTimerState(timer, DateTimeUtils.nowIso(), false);
        String prefix = state.getFinished() ? "- " : "";
        return prefix + DateTimeUtils.formatDurationHms(state.getDurationElapsed(), false, " ", ":");
    }

    /**
     * Equal ids always map to the same notification, which lets cancelTimerNotification find the
     * one showFinishedNotification posted.
     */
    private static int notificationId(String timerId) {
        return timerId.hashCode();
    }
}
