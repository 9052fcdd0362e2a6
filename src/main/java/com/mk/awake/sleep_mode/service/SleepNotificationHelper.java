/*
 * Builds and posts the sleep-mode notifications. One is a status notification, posted either
 * plainly or as SleepModeService's foreground notification; the other is a bedtime reminder with a
 * sleep-now action. The two builders arrive through the constructor and are reused on every call,
 * so each show method sets its own fields on a shared builder, and any field it leaves alone keeps
 * what an earlier call set. Each show method registers its channel first on API 26 and above.
 * Posts and cancels use one fixed id per notification kind, so a new post replaces the earlier one
 * and cancel removes it.
 */
package com.mk.awake.sleep_mode.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import app.theme.DateTimeUtils;

import com.mk.awake.R;
import com.mk.awake.data.models.SleepProfile;
import com.mk.awake.sleep_mode.SleepModeActivity;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLogger;

public final class SleepNotificationHelper {

	@NonNull
	public static final Companion companion = new Companion(null);
	private Context context;
	private NotificationManager manager;
	/**
	 * Shared builder for the status notification, changed in place by both showNotification2 and
	 * showForegroundNotification.
	 */
	private NotificationCompat.Builder notification;
	private NotificationCompat.Builder reminderNotification;

	public SleepNotificationHelper(@NonNull Context app, NotificationManager manager, NotificationCompat.Builder notification, NotificationCompat.Builder reminderNotification) {

		Intrinsics.checkNotNullParameter(app, "app");
		Intrinsics.checkNotNullParameter(manager, "manager");
		Intrinsics.checkNotNullParameter(notification, "notification");
		Intrinsics.checkNotNullParameter(reminderNotification, "reminderNotification");

		this.context = app;
		this.manager = manager;
		this.notification = notification;
		this.reminderNotification = reminderNotification;
	}

	private final void
	createChannel() {
		if (Build.VERSION.SDK_INT >= 26) {

			// Registering an existing channel id updates that channel instead of adding a second
			// one, so calling this before every post is fine.
			NotificationChannel channel = new NotificationChannel("channel_sleep_mode_id",
					context.getString(R.string.notification_channel_bed_time), 3);
			channel.setBypassDnd(true);
			manager.createNotificationChannel(channel);
		}
	}

	private final void
	createReminderChannel() {
		if (Build.VERSION.SDK_INT >= 26) {

			NotificationChannel channel = new NotificationChannel("channel_sleep_mode_reminder_id",
					context.getString(R.string.notification_channel_bed_time_upcoming), 3);
			channel.setBypassDnd(true);
			manager.createNotificationChannel(channel);
		}
	}

	@NonNull
	private final PendingIntent
	createContentIntent(Context ctx, SleepProfile sleepProfile, boolean preview) {

		Intent contentIntent = new Intent(ctx, SleepModeActivity.class)
				.putExtra("sleep_profile", sleepProfile)
				.putExtra("preview", preview)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Intrinsics.checkNotNullExpressionValue(contentIntent, "Intent(ctx, SleepModeAct…t.FLAG_ACTIVITY_NEW_TASK)");

		contentIntent.setAction("action_sleep_mode");
		// setFlags replaces the flags added in the chain above, leaving NEW_TASK plus
		// NO_USER_ACTION.
		contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);

		PendingIntent contentPI;
		// From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
		// there. Both branches use UPDATE_CURRENT, so a later call's profile and preview extras
		// replace those in the existing PendingIntent with the same request code.
		if (Build.VERSION.SDK_INT >= 31) {

			contentPI = PendingIntent.getActivity(ctx, 2147483640, contentIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		} else {

			contentPI = PendingIntent.getActivity(ctx, 2147483640, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		Intrinsics.checkNotNullExpressionValue(contentPI, "getActivity(\n           …_UPDATE_CURRENT\n        )");
		return contentPI;
	}

	private final PendingIntent
	createSnoozeIntent() {

		// The broadcast carries only the sleep-now extra. Tapping the action takes the receiver's
		// sleep-now path, which marks today's reminder as ignored and starts sleep mode without
		// preview.
		Intent snoozeIntent = SleepModeReceiver.companion.createSleepNowIntent(context);

		PendingIntent snoozePI;
		if (Build.VERSION.SDK_INT >= 31) {

			snoozePI = PendingIntent.getBroadcast(context, 2147483638, snoozeIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

		} else snoozePI = PendingIntent.getBroadcast(context, 2147483638, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		return snoozePI;
	}

	public final void
	cancelNotification3() {
		AppLogger.INSTANCE.log("cancelNotification()");
		// Uses the same id the status notification is posted under in both show methods.
		manager.cancel(-384470517);
	}

	public final void
	cancelReminderNotification3() {
		AppLogger.INSTANCE.log("cancelReminderNotification()");
		manager.cancel(-1735484378);
	}

	public final void
	showNotification2(@NonNull SleepProfile sleepProfile) {

		Intrinsics.checkNotNullParameter(sleepProfile, "sleepProfile");

		AppLogger.INSTANCE.log("showNotification()");
		createChannel();

		NotificationCompat.Builder builder = notification;
		// Auto-cancel lets a tap dismiss it. Ongoing follows the profile's sleep mode flag, so the
		// user cannot swipe it away while sleep mode is on.
		Notification not = builder
			.setWhen(System.currentTimeMillis())
			.setAutoCancel(true)
			.setOngoing(sleepProfile.getSleepMode())
			.setContentTitle(context.getString(R.string.notification_sleep_mode))
			.setContentText(context.getString(R.string.notification_sleep_mode_content))
			.setStyle(new NotificationCompat.BigTextStyle()
				.bigText(context.getString(R.string.notification_sleep_mode_content)))
			.build();
		Intrinsics.checkNotNullExpressionValue(not, "notification.apply {\n   …      )\n        }.build()");

		manager.notify(-384470517, not);
	}

	public final void
	showForegroundNotification(@NonNull SleepModeService service, @NonNull SleepProfile sleepProfile, boolean preview) {

		Intrinsics.checkNotNullParameter(service, "service");
		Intrinsics.checkNotNullParameter(sleepProfile, "sleepProfile");

		// Clears any pending bedtime reminder, as startSleepMode2 in the receiver also does.
		cancelReminderNotification3();

		AppLogger.INSTANCE.log("showNotification()");
		createChannel();

		NotificationCompat.Builder b = notification;
		b.setWhen(System.currentTimeMillis());
		b.setContentTitle(service.getString(R.string.notification_sleep_mode));
		b.setContentText(service.getString(R.string.notification_sleep_mode_content));
		b.setStyle(new NotificationCompat.BigTextStyle()
				.bigText(service.getString(R.string.notification_sleep_mode_content)));
		PendingIntent contentPI = createContentIntent(service, sleepProfile, preview);
		// One PendingIntent serves as both the full-screen intent and the tap intent, opening
		// SleepModeActivity with the profile and preview flag. The true argument marks it high
		// priority.
		b.setFullScreenIntent(contentPI, true);
		b.setContentIntent(contentPI);

		b.setOngoing(sleepProfile.getSleepMode());
		Notification not = b.build();
		Intrinsics.checkNotNullExpressionValue(not, "notification.apply {\n   …epMode)\n        }.build()");

		// The service goes to the foreground only when the profile's sleep mode is on. Otherwise
		// the same notification is posted normally under the same id, and it can be dismissed
		// because ongoing is false.
		if (sleepProfile.getSleepMode()) {

			service.startForeground(-384470517, not);

		} else {

			manager.notify(-384470517, not);
		}
	}

	public final void
	showReminderNotification3(String time) {

		Intrinsics.checkNotNullParameter(time, "time");

		AppLogger.INSTANCE.log("showReminderNotification()");
		createReminderChannel();

		NotificationCompat.Builder builder = reminderNotification;
		builder.setWhen(System.currentTimeMillis());
		// The reminder text is the bedtime string parsed by DateTimeUtils and shown in the
		// locale's short time format.
		builder.setContentText(DateTimeUtils
				.parseLocalDateTime(time).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
		// The builder is reused, so without clearing, each reminder would add another sleep-now
		// button.
		builder.clearActions();

		PendingIntent actionIntent = createSnoozeIntent();
		builder.addAction(R.drawable.ic_snooze, context.getString(R.string.sleep_now), actionIntent);
		Notification not = builder.build();

		not = builder.build();

		Intrinsics.checkNotNullExpressionValue(not, "reminderNotification.app…build()\n        }.build()");
		// A fixed id means a new reminder replaces the previous one instead of stacking.
		manager.notify(-1735484378, not);
	}

	public static final class Companion {

		private Companion() {
			super();
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}
}
