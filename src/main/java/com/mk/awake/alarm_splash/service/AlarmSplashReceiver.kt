/*
 * Receives alarm broadcasts and, while holding a partial wake lock, reads the extras set by the
 * companion's intent builders to decide whether to start an alarm, show an advance reminder or
 * handle a cancellation. Handling is posted to a Handler, and each branch launches its scheduler
 * lookup or write as a Job in pending. The wake lock is released only after all those jobs finish,
 * or earlier by its 60-second timeout. Both starting the alarm and showing the reminder first ask
 * the scheduler whether this alarm was cancelled at the given time.
 */
package com.mk.awake.alarm_splash.service

import app.alarm.model.EventAction
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.PowerManager
import com.mk.awake.data.models.Alarm
import com.mk.awake.util.RemoteComponent
import com.mk.awake.util.WakeLocks
import app.theme.emptyString
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import logging.AppLogger
import schedule.AlarmScheduler
import app.firebase.Tracker

class AlarmSplashReceiver : InjectingReceiver() {
    companion object {
        fun sendAlarmBroadcast(ctx: Context, alarm: Alarm, preview: Boolean = false) {
            val intent = getAlarmReceiverIntent(ctx, alarm, preview).addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
            ctx.sendBroadcast(intent)
        }

        /**
         * Sets neither the reminder flag nor the cancel flag, so handleIntent sends this intent
         * down the startAlarm path.
         */
        fun getAlarmReceiverIntent(ctx: Context, alarm: Alarm, preview: Boolean = false): Intent {
            val receiver = Intent(ctx, AlarmSplashReceiver::class.java)
            receiver.putExtra("alarm_id", alarm.id)
            receiver.putExtra("preview", preview)
            receiver.putExtra("arg_alarm_time", alarm.time)
            return receiver
        }

        fun getReminderIntent(ctx: Context, alarm: Alarm): Intent {
            val receiver = Intent(ctx, AlarmSplashReceiver::class.java)
            receiver.putExtra("alarm_id", alarm.id)
            receiver.putExtra("arg_alarm_reminder", true)
            receiver.putExtra("arg_alarm_title", alarm.name)
            receiver.putExtra("arg_alarm_time", alarm.time)
            return receiver
        }

        /**
         * Takes the id and time directly rather than an Alarm, and the cancel flag routes it to
         * ignoreAlarm.
         */
        fun getCancelIntent(ctx: Context, alarmId: String, time: String): Intent {
            val receiver = Intent(ctx, AlarmSplashReceiver::class.java)
            receiver.putExtra("alarm_id", alarmId)
            receiver.putExtra("arg_alarm_time", time)
            receiver.putExtra("arg_alarm_cancel", true)
            return receiver
        }

        private fun handleIntentAndRelease(
            intent: Intent?,
            wl: PowerManager.WakeLock,
            receiver: AlarmSplashReceiver,
            ctx: Context
        ) {
            if (intent != null) {
                receiver.handleIntent(ctx, intent)
            }
            // Released once the work launched by handling completes, and also when intent is null,
            // so a null intent never holds the lock until the timeout.
            GlobalScope.launch {
                // Every job is appended to pending synchronously inside handleIntent, before this
                // coroutine starts, so joinAll waits for all of them; a job added later would not
                // hold the lock.
                receiver.pending.joinAll()
                // The 60-second acquire timeout may already have released the lock, so release is
                // skipped when it is no longer held.
                if (wl.isHeld) wl.release()
            }
        }
    }

    /**
     * These lateinit collaborators are read during handling and must be assigned before
     * handleIntent runs.
     */
    lateinit var scheduler: AlarmScheduler
    lateinit var notifications: AlarmNotifications
    lateinit var remote: RemoteComponent
    lateinit var tracker: Tracker

    private val pending = mutableListOf<Job>()

    override fun onReceive(ctx: Context, intent: Intent?) {
        super.onReceive(ctx, intent)
        AppLogger.d("onReceive() - ")
        val wl = WakeLocks.newPartialWakeLock(ctx)
        wl.acquire(60000L)
        // The no-argument Handler uses the current thread's Looper, so handling runs later on the
        // thread that called onReceive, after onReceive has returned.
        Handler().post {
            handleIntentAndRelease(intent, wl, this@AlarmSplashReceiver, ctx)
        }
    }

    private fun handleIntent(context: Context, intent: Intent) {
        AppLogger.d("handleIntent() - ")
        val extras = intent.extras
        extras?.let {
            val alarmId = extras.getString("alarm_id")

            val preview = extras.getBoolean("preview", false)

            val alarmTitle = extras.getString("arg_alarm_title", emptyString())
            val isReminder: Boolean = extras.getBoolean("arg_alarm_reminder", false)

            val isCancel = extras.getBoolean("arg_alarm_cancel", false)

            // Every builder in the companion puts arg_alarm_time, and an intent without it as a
            // String fails here with a NullPointerException.
            val time = extras.getString("arg_alarm_time")!!

            // Validate intent alarm id.
            if (alarmId != null && alarmId.isNotEmpty()) {
                // The reminder flag is checked before the cancel flag, so an intent carrying both
                // is treated as a reminder.
                if (isReminder) showReminder(context, alarmId, alarmTitle, time)
                else {
                    if (isCancel) ignoreAlarm(context, alarmId, time)

                    else startAlarm(context, alarmId, time, preview)
                }

                // Runs right after dispatch, without waiting for the launched scheduler jobs to
                // finish.
                remote.updateEvents()
            }
        }
    }

    private fun ignoreAlarm(context: Context, id: String, time: String) {
        AppLogger.d("handleIntent() - Cancel alarm.")
        pending += GlobalScope.launch {
            scheduler.insertCanceledAlarm(id, time)
        }
        // The service is cancelled and the event tracked right away, without waiting for the
        // canceled-alarm record to be written.
        AlarmSplashService.cancelService(
            context, id,
            true
        )

        tracker.trackWithKey(
            EventAction.ACTION_ALARM_IGNORE,
            id
        )
    }

    private fun showReminder(context: Context, id: String, title: String, time: String) {
        AppLogger.d("handleIntent() - Inform user about the upcoming alarm.")
        // Check if the alarm is cancelled.
        pending += GlobalScope.launch {
            val isAlarmCanceled = scheduler.isAlarmCancelledAtTime(id, time)
            // A cancelled alarm gets no reminder notification; only the ignore event is tracked.
            if (isAlarmCanceled) {
                AppLogger.d("handleIntent() - Reminder for alarm with id: $id was cancelled.")

                tracker.trackWithKey(
                    EventAction.ACTION_ALARM_REMINDER_IGNORE_START, id
                )
            } else {
                AppLogger.d("handleIntent() - Reminder for alarm with id: $id should be displayed now.")
                notifications.showReminderNotification2(context, id, title, time)

                tracker.trackWithKey(
                    EventAction.ACTION_ALARM_REMINDER,
                    id
                )
            }
        }
    }

    private fun startAlarm(context: Context, id: String, time: String, preview: Boolean) {
        AppLogger.d("handleIntent() - Check if alarm is cancelled.")
        pending += GlobalScope.launch {
            val isAlarmCancelled =
                scheduler.isAlarmCancelledAtTime(id, time)

            if (isAlarmCancelled) {
                AppLogger.d("handleIntent() - Alarm with id: $id was cancelled.")

                tracker.trackWithKey(EventAction.ACTION_ALARM_IGNORE_START, id)
            } else {
                AppLogger.d("handleIntent() - Alarm with id: $id should be triggered now.")
                // Reached only when the scheduler has no cancellation for this id at this time;
                // the preview flag from the intent is passed on to the service.
                AlarmSplashService.start(context, id, preview)

                tracker.trackWithKey(
                    EventAction.ACTION_ALARM_PREPARE,
                    id
                )
            }
        }
    }
}
