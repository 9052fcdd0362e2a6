/*
 * Builds and posts the stopwatch's ongoing notification from one shared
 * NotificationCompat.Builder, always under the same fixed id. startForegroundNotification()
 * registers a low-importance channel on API 26+ and promotes the given service to the foreground.
 * The show and update methods then mutate the shared builder and repost it, replacing the
 * notification in place. The paused state offers resume, finish and cancel buttons, while the
 * running and update paths offer pause and new-lap buttons. Because the builder is reused,
 * anything one call sets stays on it for the next build unless overwritten.
 */
package com.mk.awake.stopwatch_splash;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.mk.awake.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class StopwatchNotificationHelper {

    public static final Companion companion = new Companion(null);

    private Context context;

    private NotificationManager notificationManager;

    /**
     * Mutated in place by every posting method and never rebuilt, so state accumulates across
     * calls.
     */
    private NotificationCompat.Builder notificationBuilder;

    /**
     * Pause and lap back the running-state buttons; resume, finish and reset back the paused-state
     * buttons.
     */
    private PendingIntent pausePendingIntent;

    private PendingIntent resumePendingIntent;

    private PendingIntent lapPendingIntent;

    private PendingIntent finishPendingIntent;

    private PendingIntent resetPendingIntent;

    public StopwatchNotificationHelper(
            Context app,
            NotificationManager manager,
            NotificationCompat.Builder notification,
            PendingIntent pausePendingIntent,
            PendingIntent resumePendingIntent,
            PendingIntent lapPendingIntent,
            PendingIntent finishPendingIntent,
            PendingIntent resetPendingIntent) {

        // A null argument throws here, before any field is assigned.
        Intrinsics.checkNotNullParameter(app, "app");
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(notification, "notification");
        Intrinsics.checkNotNullParameter(pausePendingIntent, "pausePendingIntent");
        Intrinsics.checkNotNullParameter(resumePendingIntent, "resumePendingIntent");
        Intrinsics.checkNotNullParameter(lapPendingIntent, "lapPendingIntent");
        Intrinsics.checkNotNullParameter(finishPendingIntent, "finishPendingIntent");
        Intrinsics.checkNotNullParameter(resetPendingIntent, "resetPendingIntent");

        this.context = app;
        this.notificationManager = manager;
        this.notificationBuilder = notification;
        this.pausePendingIntent = pausePendingIntent;
        this.resumePendingIntent = resumePendingIntent;
        this.lapPendingIntent = lapPendingIntent;
        this.finishPendingIntent = finishPendingIntent;
        this.resetPendingIntent = resetPendingIntent;
    }

    private final void createNotificationChannel() {
        // Below API 26 there are no channels, so nothing is registered; re-registering an existing
        // channel id on a later start does not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(
                    "channel_stopwatch_id",
                    context.getString(R.string.stopwatch),
                    NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public final void cancelNotification() {
        // Uses the same id as every post, so it removes whichever state was shown last.
        notificationManager.cancel(2147483607);
    }

    /**
     * Registers the channel before building, since startForeground needs a channel on API 26+; the
     * other posting methods never register it.
     */
    public final void startForegroundNotification(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");

        Timber.d("showNotification()");

        createNotificationChannel();

        // Builds whatever the builder holds so far, from its injected setup or from an earlier
        // show or update call.
        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "notification.build()");

        // The same id is used for every later update of this notification.
        service.startForeground(2147483607, notification);
    }

    public final void showPausedNotification(
            Service service,
            String currentTime,
            String previousTime) {

        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");

        Timber.d("showPausedStateNotification()");

        // currentTime is required. previousTime may be null: setContentText() gets it only when it is non-null,
        // but the style receives it either way.
        notificationBuilder.setContentTitle(currentTime);
        if (previousTime != null) notificationBuilder.setContentText(previousTime);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(previousTime));
        // clearActions() runs before the actions are added on every call. Keep this order when adding states.
        notificationBuilder.clearActions();

        // Buttons appear in the order added; the cancel button fires resetPendingIntent.
        notificationBuilder.addAction(R.drawable.ic_stopwatch_resume, service.getString(R.string.resume), resumePendingIntent);
        notificationBuilder.addAction(R.drawable.ic_stopwatch_save, service.getString(R.string.finish), finishPendingIntent);
        notificationBuilder.addAction(R.drawable.ic_stopwatch_cancel, service.getString(R.string.stopwatch_cancel), resetPendingIntent);

        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "notification.apply {\n   …Intent)\n        }.build()");

        // Posting under the foreground id replaces the existing notification instead of adding
        // another.
        notificationManager.notify(2147483607, notification);
    }

    /**
     * Mirrors the paused flow but swaps the button set, so calling it after the paused state
     * removes resume, finish and cancel.
     */
    public final void showRunningNotification(
            Service service,
            String currentTime,
            String previousTime) {

        Intrinsics.checkNotNullParameter(service, "service");
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");

        Timber.d("showRunningStateNotification()");

        // Same text handling as the paused state, so a null previousTime leaves the earlier setContentText()
        // value unchanged.
        notificationBuilder.setContentTitle(currentTime);
        if (previousTime != null) notificationBuilder.setContentText(previousTime);
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(previousTime));
        notificationBuilder.clearActions();

        // Only two buttons, pause and new lap, replace the paused-state buttons cleared above.
        notificationBuilder.addAction(R.drawable.ic_stopwatch_pause, service.getString(R.string.pause), pausePendingIntent);
        notificationBuilder.addAction(R.drawable.ic_stopwatch_lap, service.getString(R.string.stopwatch_new_round), lapPendingIntent);

        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "notification.apply {\n   …Intent)\n        }.build()");

        // Same id as the foreground notification, so this updates it in place.
        notificationManager.notify(2147483607, notification);
    }

    /**
     * Unlike showRunningNotification, this never calls setContentText(), so the last value set there stays. It
     * always posts the running-state actions, whatever the current state.
     */
    public final void updateNotification(String currentTime, String previousTime) {
        Intrinsics.checkNotNullParameter(currentTime, "currentTime");

        Timber.d("updateNotification() - ");

        notificationBuilder.setContentTitle(currentTime);
        // previousTime may be null here; it is passed to the style unchecked.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(previousTime));
        notificationBuilder.clearActions();

        // Labels come from the stored context, so unlike the show methods this needs no Service
        // argument.
        notificationBuilder.addAction(R.drawable.ic_stopwatch_pause, context.getString(R.string.pause), pausePendingIntent);
        notificationBuilder.addAction(R.drawable.ic_stopwatch_lap, context.getString(R.string.stopwatch_new_round), lapPendingIntent);

        Notification notification = notificationBuilder.build();
        Intrinsics.checkNotNullExpressionValue(notification, "notification.apply {\n   …Intent)\n        }.build()");

        notificationManager.notify(2147483607, notification);
    }

    /**
     * Holds no members beyond its constructors; the marker overload only delegates to the private
     * one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
