/*
 * Handles the sleep-now, bedtime-reminder and plain start broadcasts that its companion builds,
 * and holds a partial wake lock while the work runs. Injection happens in the base onReceive, so
 * fields are set before the posted task reads them through getters that throw when a field is
 * unset. A sleep-now broadcast stores today's date so a reminder later that day is suppressed.
 * Starting sleep mode reschedules bed times, cancels the reminder notification and starts
 * SleepModeService. Every intent with extras ends with an updateEvents call on the remote
 * component.
 */
package com.mk.awake.sleep_mode.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.theme.PreferenceStore;

import app.alarm.model.EventAction;

import prefs.PrefKeys;

import app.firebase.Tracker;

import com.mk.awake.util.RemoteComponent;
import com.mk.awake.util.WakeLocks;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import schedule.BedTimeSchedule;
import schedule.BedTimeScheduler;

import logging.AppLogger;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/**
 * Triggered from pending intents to optionally start sleep mode
 */
public final class SleepModeReceiver extends InjectingReceiver {

	@NonNull
	public static final Companion companion = new Companion(null);

	@Inject
	public RemoteComponent remote;

	@Inject
	public BedTimeScheduler scheduler;

	@Inject
	public SleepNotificationHelper notifications;

	@Inject
	public Tracker tracker;

	private final void
	handleIntent(Context ctx, Intent intent) {

		// An intent with no extras does nothing here, not even the remote update. Each intent the
		// companion builds carries at least one extra.
		Bundle args = intent.getExtras();
		if (args != null) {

			boolean sleepNow = args.getBoolean("arg_sleep_now", false);
			boolean sleepTimeReminder = args.getBoolean("arg_sleep_time_reminder", false);
			boolean preview = args.getBoolean("preview", false);
			// Sleep-now wins over reminder, and anything else starts sleep mode with its preview
			// flag. For example, sendSleepNowBroadcast(ctx, false, true) carries sleep_now=false
			// and preview=true, so it reaches startSleepMode2 with preview true. The sleep-now
			// branch always starts without preview.
			if (sleepNow)  {

				ignoreReminder2();
				startSleepMode2(ctx, false);

			} else if (sleepTimeReminder) {

				String sleepTime = args.getString("arg_sleep_time");
				// A reminder intent without the time string throws here instead of showing a
				// reminder.
				Intrinsics.checkNotNull(sleepTime);
				showReminder2(sleepTime);

			} else {

				startSleepMode2(ctx, preview);
			}

			RemoteComponent remote = getRemote();
			remote.updateEvents();
		}
	}

	private final void
	ignoreReminder2() {

		// ISO_DATE on a LocalDate gives a plain ISO date without offset, which LocalDate.parse in
		// showReminder2 reads back.
		String today = LocalDate.now().format(DateTimeFormatter.ISO_DATE);
		AppLogger.INSTANCE.log("ignoreReminder() - date:" + today);

		PreferenceStore.setStringPref(PrefKeys.SLEEP_MODE_IGNORE_REMINDER_DATE, today);
		getTracker().track(EventAction.ACTION_SLEEP_IGNORE);
	}

	private static final void
	runReceiveTask(Intent intent, PowerManager.WakeLock wl, SleepModeReceiver sleepModeReceiver, Context ctx) {

		if (intent != null) {

			sleepModeReceiver.handleIntent(ctx, intent);
		}

		// Released after handling so the wake lock taken in onReceive is not held until its
		// ten-minute timeout.
		wl.release();
	}

	private final void
	showReminder2(String time) {

		String date = PreferenceStore.getStringPref(PrefKeys.SLEEP_MODE_IGNORE_REMINDER_DATE);
		// The reminder is suppressed only when the stored date equals today. A missing date or one
		// from an earlier day lets it show.
		boolean isIgnored = date != null && LocalDate.parse(date).equals(LocalDate.now());
		if (isIgnored) {

			AppLogger.INSTANCE.log("showReminder() - Ignore bed time reminder due early sleep now action.");
			getTracker().track(EventAction.ACTION_SLEEP_IGNORE_START);

		} else {

			AppLogger.INSTANCE.log("showReminder() - Inform user about the upcoming bed time.");
			SleepNotificationHelper notifications = getNotifications();
			notifications.showReminderNotification3(time);
			getTracker().track(EventAction.ACTION_SLEEP_REMINDER);
		}
	}

	private final void
	startSleepMode2(Context ctx, boolean preview) {

		AppLogger.INSTANCE.log("startSleepMode() - preview:" + preview);

		BedTimeScheduler scheduler = getScheduler();
		scheduler.rescheduleBedTimes();

		// Hide upcoming bed time reminder notification
		SleepNotificationHelper notifications = getNotifications();
		notifications.cancelReminderNotification3();

		// Start sleep mode
		SleepModeService.Companion.start(ctx, preview, false);
		getTracker().track(EventAction.ACTION_SLEEP_START);
	}

	@NonNull
	public final SleepNotificationHelper
	getNotifications() {
		SleepNotificationHelper sleepNotificationHelper = notifications;
		if (sleepNotificationHelper != null) {
			return sleepNotificationHelper;
		}
		// This call throws, so the return null after it is never reached; the same holds in the
		// other three getters.
		Intrinsics.throwUninitializedPropertyAccessException("notifications");
		return null;
	}

	@NonNull
	public final RemoteComponent
	getRemote() {
		RemoteComponent remote = this.remote;
		if (remote != null) {
			return remote;
		}
		Intrinsics.throwUninitializedPropertyAccessException("remote");
		return null;
	}

	@NonNull
	public final BedTimeScheduler
	getScheduler() {
		BedTimeScheduler bedTimeScheduler = scheduler;
		if (bedTimeScheduler != null) {
			return bedTimeScheduler;
		}
		Intrinsics.throwUninitializedPropertyAccessException("scheduler");
		return null;
	}

	@NonNull
	public final Tracker
	getTracker() {
		Tracker tracker = this.tracker;
		if (tracker != null) {
			return tracker;
		}
		Intrinsics.throwUninitializedPropertyAccessException("tracker");
		return null;
	}

	@Override
	public void
	onReceive(@NonNull Context ctx, @Nullable Intent intent) {

		// The base class injects here, so the four fields are set before the posted task reads
		// them.
		super.onReceive(ctx, intent);
		Intrinsics.checkNotNullParameter(ctx, "ctx");

		AppLogger.INSTANCE.log("onReceive() - ");

		WakeLocks wakeLocks = WakeLocks.INSTANCE;
		PowerManager.WakeLock wl = wakeLocks.newPartialWakeLock(ctx);
		// The timeout is 10*60*1000 = 600000 ms, which caps how long the lock can be held. The
		// handling is then posted to a Handler on this thread's looper, so it runs after onReceive
		// returns.
		wl.acquire(10*60*1000L /*10 minutes*/);

		(new Handler()).post(() -> runReceiveTask(intent, wl, this, ctx));
	}

	public static final class Companion {

		private Companion() {
			super();
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		// Applies the default values for the arguments flagged in mask
		public static Intent
		createPreviewIntent$default(Companion companion, Context ctx, boolean preview, int mask, Object marker) {
			// Bit 2 marks preview as defaulted: mask 2 passes false, and mask 0 keeps the caller's
			// value.
			return companion.createPreviewIntent(ctx, (mask & 2) != 0 ? false : preview);
		}

		// Applies the default values for the arguments flagged in mask
		public static void
		sendSleepNowBroadcast$default(Companion companion, Context ctx, boolean sleepNow, boolean preview, int mask, Object marker) {
			// Bit 2 defaults sleepNow and bit 4 defaults preview, both to false. With mask 6, both
			// extras are false, and handleIntent treats the broadcast as a non-preview start.
			companion.sendSleepNowBroadcast(ctx, (mask & 2) != 0 ? false : sleepNow, (mask & 4) != 0 ? false : preview);
		}

		@NonNull
		public final Intent
		createSleepNowIntent(@NonNull Context ctx) {

			Intrinsics.checkNotNullParameter(ctx, "ctx");
			Intent intent = new Intent(ctx, SleepModeReceiver.class);
			// Only this extra is set, so handleIntent takes the sleep-now path; the reminder
			// notification's action uses this intent.
			intent.putExtra("arg_sleep_now", true);
			return intent;
		}

		@NonNull
		public final Intent
		createPreviewIntent(@NonNull Context ctx, boolean preview) {

			Intrinsics.checkNotNullParameter(ctx, "ctx");
			Intent intent = new Intent(ctx, SleepModeReceiver.class);
			intent.putExtra("preview", preview);
			return intent;
		}

		@NonNull
		public final Intent
		createReminderIntent(Context ctx, BedTimeSchedule bedTime) {

			Intrinsics.checkNotNullParameter(ctx, "ctx");
			Intrinsics.checkNotNullParameter(bedTime, "bedTime");

			Intent intent = new Intent(ctx, SleepModeReceiver.class);
			intent.putExtra("arg_sleep_time_reminder", true);
			intent.putExtra("arg_sleep_time", bedTime.getTimeString());
			return intent;
		}

		public final void
		sendSleepNowBroadcast(@NonNull Context ctx,  boolean sleepNow, boolean preview) {

			Intrinsics.checkNotNullParameter(ctx, "ctx");

			// Builds on the preview intent and adds the sleep-now extra. FLAG_RECEIVER_FOREGROUND
			// lets the receiver run at foreground priority.
			Intent intent = this.createPreviewIntent(ctx, preview)
					.putExtra("arg_sleep_now", sleepNow)
					.addFlags(Intent.FLAG_RECEIVER_FOREGROUND);
			Intrinsics.checkNotNullExpressionValue(intent, "getSleepTimeReceiverInte…FLAG_RECEIVER_FOREGROUND)");
			ctx.sendBroadcast(intent);
		}
	}
}
