/*
 * Runs a ringing alarm as a started and bound Android service. onStartCommand reads the alarm id
 * from an intent built by the companion helpers and loads the alarm once from the repository. It
 * then starts that alarm, ignores a repeat start, swaps a preview for a real alarm, or records a
 * second alarm as missed. While an alarm is current, the service drives sound, vibration,
 * notifications and up to three countdowns: snooze, auto-snooze and auto-close. The alarm screen
 * sends commands through broadcasts whose action is the alarm id and gets state back through
 * LiveData and mirrored broadcasts; closeAlarm tears everything down and stops the service.
 */
package com.mk.awake.alarm_splash.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.CountDownTimer
import android.os.IBinder
import android.os.PowerManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.mk.awake.alarm_splash.AlarmSplashActivity
import com.mk.awake.alarm_splash.service.ServiceCommand.*
import com.mk.awake.alarm_splash.service.UiEvent.*
import com.mk.awake.bases.BaseApp
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.events.Event
import com.mk.awake.sleep_mode.service.SleepModeAction
import com.mk.awake.sleep_mode.service.SleepModeService
import com.mk.awake.util.VibratorHelper
import com.mk.awake.util.WakeLocks
import com.mk.awake.util.createCountdown
import com.mk.awake.util.hasNoDays
import app.theme.launchAppByPackage
import app.theme.observeOnce
import app.firebase.FirebaseRepository
import app.firebase.Analytics
import app.firebase.Tracker
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.AppLogger
import app.alarm.model.EventAction
import schedule.AlarmScheduler
import app.sound.SoundService

class AlarmSplashService : InjectingService() {

    /**
     * Receives commands from the alarm screen, sent through sendUpdateCommand, and turns each one
     * into a state change on the current alarm.
     */
    private inner class UpdateReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent?) {
            // updateViews broadcasts with the same alarm-id action but carries no
            // arg_update_command extra, so those intents reach this receiver and stop at the
            // command null check.
            intent?.let { i ->
                val command: ServiceCommand? =
                    i.getSerializableExtra("arg_update_command") as ServiceCommand?
                val unlockNecessary = i.getBooleanExtra("arg_unlock_necessary", false)
                command?.let {
                    // A command that arrives when no alarm is current is dropped.
                    currentAlarm?.let { alarm ->

                        if (unlockNecessary) {
                            // The unlock runs before the command is dispatched, so an
                            // UNLOCK_SNOOZE_FAILED sent with this flag first stops signals and the
                            // snooze timer and then restarts the signals.
                            unlockAlarm()
                        }

                        when (command) {
                            UNLOCK_ALARM -> unlockAlarm()
                            UNLOCK_ALARM_FAILED -> unlockAlarmFailed(alarm)
                            START_SNOOZE_PHASE -> snoozeAlarm(alarm)
                            CANCEL_SNOOZE_PHASE -> cancelSnoozePhase(alarm)
                            UNLOCK_SNOOZE_FAILED -> failedSnoozePhase(alarm)
                            CLOSE_ALARM -> closeAlarm(alarm)
                            else -> {
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds an explicit intent for this service; onStartCommand reads these three extras back
         * by the same keys.
         */
        private fun buildIntent(
            alarmId: String,
            preview: Boolean = false,
            cancel: Boolean = false
        ) = Intent(BaseApp.ctx, AlarmSplashService::class.java).apply {
            putExtra("alarm_id", alarmId)
            putExtra("preview", preview)
            putExtra("cancel_action", cancel)
        }

        /**
         * Starts the service in cancel mode, so onStartCommand runs the follow-up procedures for
         * the alarm without ringing it.
         */
        fun cancelService(ctx: Context, alarmId: String, cancel: Boolean) {
            ctx.startService(buildIntent(alarmId, preview = false, cancel = cancel))
        }

        fun start(
            ctx: Context,
            alarmId: String,
            preview: Boolean = false,
            cancel: Boolean = false
        ) {
            ctx.startService(buildIntent(alarmId, preview, cancel))
        }

        /**
         * stopService matches the service by component, so the extras put on this intent do not
         * select which alarm is stopped.
         */
        fun stop(ctx: Context, alarmId: String, preview: Boolean) {
            ctx.stopService(buildIntent(alarmId, preview))
        }

        /**
         * Broadcasts a command whose action is the alarm id, which is what the receiver's
         * IntentFilter matches on.
         */
        fun sendUpdateCommand(
            ctx: Context,
            alarm: Alarm,
            event: ServiceCommand,
            extras: (Intent.() -> Intent)? = null
        ) {
            val updateIntent = Intent(alarm.id).apply {
                putExtra("arg_update_command", event)
                // The lambda runs against the new intent, and the extras of the intent it returns
                // are copied into it; callers pass arg_unlock_necessary this way.
                extras?.let { this.putExtras(it.invoke(this)) }
            }

            ctx.sendBroadcast(updateIntent)
        }
    }

    @Inject
    lateinit var repo: FirebaseRepository

    @Inject
    lateinit var scheduler: AlarmScheduler

    @Inject
    lateinit var notifications: AlarmNotifications

    @Inject
    lateinit var soundService: SoundService

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Lets lambdas and the binder refer to the service without depending on which receiver `this`
     * resolves to.
     */
    private var self: AlarmSplashService = this
    private val binder: IBinder = LocalBinder()
    /**
     * Ids of alarms that are currently ringing; the list is changed in place and then reassigned
     * so that LiveData observers are notified.
     */
    private val alarmIdsData: MutableLiveData<MutableList<String>> = MutableLiveData(mutableListOf())
    /**
     * Latest UI event, read by a bound screen; the same events are also broadcast by updateViews.
     */
    private val uiEventData: MutableLiveData<UiEvent> = MutableLiveData()
    private val updateReceiver = UpdateReceiver()

    val alarmIds: MutableLiveData<MutableList<String>>
        get() = alarmIdsData

    val uiEvents: MutableLiveData<UiEvent>
        get() = uiEventData

    /**
     * Set only inside the repository callback in onStartCommand and cleared in closeAlarm; while
     * it is non-null, further starts are treated as repeats, preview swaps or missed alarms.
     */
    private var currentAlarm: Alarm? = null
    private var isPreview: Boolean = false
    private var snoozeCount: Int = 0
    private var closed = false

    private var receiverRegistered: Boolean = false
    private var wakeLock: PowerManager.WakeLock? = null
    private var currentEvent: Event? = null

    /**
     * The long-running timers are the auto-close and auto-snooze countdowns; they are separate
     * from snoozeTimer, which cancelTimers handles.
     */
    private fun cancelLongRunningCloseTimer() {
        AppLogger.log("cancelLongRunningCloseTimer()")
        longRunningCloseTimer?.cancel()
    }

    private fun cancelLongRunningSnoozeTimer() {
        AppLogger.log("cancelLongRunningSnoozeTimer()")
        longRunningSnoozeTimer?.cancel()
    }

    private fun cancelLongRunningTimers() {
        AppLogger.log("cancelLongRunningTimers()")
        cancelLongRunningCloseTimer()
        cancelLongRunningSnoozeTimer()
    }

    private fun cancelSignals() {
        AppLogger.log("cancelSignals()")
        soundService.stopPlayback()
        VibratorHelper.cancelVibration()
    }

    /**
     * Called when the user leaves the snooze phase early: ringing resumes and the auto-snooze
     * countdown starts again.
     */
    private fun cancelSnoozePhase(alarm: Alarm) {
        AppLogger.log("cancelSnoozePhase()")
        snoozeTimer?.cancel()
        startSignals(alarm)
        startAutoSnoozeCountdown(alarm)
        notifications.showForegroundNotification(self, alarm, isPreview)
        // This also brings back the foreground notification that snoozeAlarm replaced with the
        // snooze notification.
        updateViews(alarm, SNOOZE_PHASE_CANCELED)
    }

    private fun cancelTimers() {
        AppLogger.log("cancelTimers()")
        snoozeTimer?.cancel()
    }

    /**
     * Ends the current alarm; every exit path goes through here, including user close and the
     * auto-close countdown.
     */
    private fun closeAlarm(alarm: Alarm) {
        AppLogger.log("closeAlarm() - ID: ${alarm.id}")
        alarmIdsData.value?.remove(alarm.id)
        // Reassigning the same list triggers LiveData dispatch. For example, ["a"] becomes [] and
        // observers receive the empty list.
        alarmIdsData.value = alarmIdsData.value
        // The receiver is unregistered first, so the CLOSE_VIEW and READY broadcasts that follow
        // are not delivered back into it.
        unregisterUpdateReceiver()
        updateViews(alarm, CLOSE_VIEW)
        updateViews(alarm, READY)
        notifications.cancelNotification2(self, alarm.id)
        cancelSignals()
        cancelTimers()
        cancelLongRunningTimers()
        // This must run before isPreview is reset below, because it decides whether rescheduling
        // and deletion happen at all.
        startSubsequentAlarmProcedures(alarm, isPreview)
        tracker.trackEvent(currentEvent?.setFinished())
        currentAlarm = null
        isPreview = false
        closed = false
        stopForeground(true)
        stopSelf()
    }

    /**
     * Unlike cancelSnoozePhase, this does not restart the auto-snooze countdown; the alarm rings
     * until it is unlocked or auto-closed.
     */
    private fun failedSnoozePhase(alarm: Alarm) {
        AppLogger.log("failedSnoozePhase()")
        snoozeTimer?.cancel()
        startSignals(alarm)
        notifications.showForegroundNotification(self, alarm, isPreview)
        updateViews(alarm, SNOOZE_PHASE_CANCELED)
    }

    private var snoozeTimer: CountDownTimer? = null
    private var longRunningCloseTimer: CountDownTimer? = null
    private var longRunningSnoozeTimer: CountDownTimer? = null

    /**
     * Registration happens at most once per service run and needs an alarm id, since the filter
     * action is that id; the ServiceCommand names are added as extra actions.
     */
    private fun registerUpdateReceiver(alarm: Alarm?) {
        if (!receiverRegistered && alarm != null) {
            val intentFilter = IntentFilter(alarm.id)
            ServiceCommand.values()
                .forEach {
                    intentFilter.addAction(it.name)
                }
            // Only this app sends the update broadcasts, so the receiver is not exported (a flag
            // API 34 requires).
            ContextCompat.registerReceiver(this, updateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true
        }
    }

    /**
     * Starts a snooze. Both snooze timers are cancelled first so that only one snooze countdown
     * runs, while the auto-close countdown keeps running.
     */
    private fun snoozeAlarm(alarm: Alarm) {
        AppLogger.log("snoozeAlarm()")
        snoozeCount++
        notifications.showSnoozeNotification(self, alarm)
        updateViews(alarm, SNOOZE_PHASE)

        cancelTimers()
        cancelLongRunningSnoozeTimer()

        snoozeTimer = createCountdown(alarm.auto.snoozeTime) { finished, currently ->
            AppLogger.log("time: ${alarm.auto.snoozeTime} currently: $currently")
            // When the snooze ends, ringing restarts and the auto-snooze countdown is rearmed, so
            // auto-snooze and snooze can alternate until the alarm is closed.
            if (finished) {
                startSignals(alarm)
                updateViews(alarm, SNOOZE_PHASE_FINISHED)
                startAutoSnoozeCountdown(alarm)
            } else {
                // Each tick sends the remaining value together with the full snoozeTime, so the
                // screen can show progress as currently out of max.
                updateViews(alarm, SNOOZE_PHASE_UPDATE) {
                    putLong("arg_snooze_countdown_time", currently)
                    putLong("arg_snooze_countdown_time_max", alarm.auto.snoozeTime)
                }
            }
        }
    }

    /**
     * Called from the repository callback once currentAlarm and isPreview are set;
     * showAlarmActivity depends on currentAlarm already being assigned.
     */
    private fun startAlarm(alarm: Alarm) {
        AppLogger.log("startAlarm() - alarmId: ${alarm.id}")

        val eventAction = if (alarm.nap) EventAction.PROCESS_ALARM_NAP else EventAction.PROCESS_ALARM

        currentEvent = Event(type = eventAction, title = alarm.name, relatedKey = alarm.id)

        tracker.trackEvent(currentEvent?.setStarted())

        // The id is added and the list reassigned so that bound observers see the new ringing
        // alarm.
        alarmIdsData.value?.add(alarm.id)

        alarmIdsData.value = alarmIdsData.value

        notifications.showForegroundNotification(self, alarm, isPreview)

        showAlarmActivity()

        // Registration must come after currentAlarm is set; the call in onCreate runs while it is
        // still null and registers nothing.
        registerUpdateReceiver(alarm)
        startSignals(alarm)
        // Auto-close and auto-snooze run independently, so whichever countdown finishes first
        // acts.
        startAutoCloseCountdown(alarm)
        startAutoSnoozeCountdown(alarm)

        tracker.trackEvent(currentEvent?.setOngoing())
    }

    private fun startAutoCloseCountdown(alarm: Alarm) {
        if (alarm.auto.closeAuto) {
            updateViews(alarm, AUTO_CLOSE_ENABLE)
            // When the countdown finishes, the alarm is closed exactly as if the user had closed
            // it, including the follow-up scheduling.
            longRunningCloseTimer = createCountdown(alarm.auto.closeAutoTime) { finished, currently ->
                    AppLogger.log("startCountDown() - close: $currently")
                    if (finished) {
                        updateViews(alarm, AUTO_CLOSE_FINISHED)
                        closeAlarm(alarm)
                    } else {
                        updateViews(alarm, AUTO_CLOSE_UPDATE) {
                            putLong("arg_automatic_close_countdown_time", currently)
                        }
                    }
                }
        }
    }

    private fun startAutoSnoozeCountdown(alarm: Alarm) {
        if (alarm.auto.snoozeAuto) {
            updateViews(alarm, AUTO_SNOOZE_ENABLE)
            // When this finishes, unlockAlarm silences the alarm and then snoozeAlarm starts a
            // regular snooze countdown.
            longRunningSnoozeTimer = createCountdown(alarm.auto.snoozeAutoTime) { finished, currently ->
                    AppLogger.log("startCountDown() - snooze: $currently")
                    if (finished) {
                        updateViews(alarm, AUTO_SNOOZE_FINISHED)
                        unlockAlarm()
                        snoozeAlarm(alarm)
                    } else {
                        updateViews(alarm, AUTO_SNOOZE_UPDATE) {
                            putLong("arg_automatic_snooze_countdown_time", currently)
                        }
                    }
                }
        }
    }

    /**
     * Signals are cancelled first, so repeated calls from the snooze and failure paths never layer
     * playback or vibration.
     */
    private fun startSignals(alarm: Alarm) {
        cancelSignals()

        AppLogger.log("startSignals() -")
        notifications.showAlarmNotification(self, alarm, isPreview)
        soundService.withSound(alarm.sound) {
            startPlayback()
        }
        VibratorHelper.vibrateForAlarm(alarm, 0, onlyIfOn = true)
    }

    /**
     * Does nothing for previews. Nap and one-time alarms are deleted, and their schedule is
     * cancelled only if the delete succeeds; all other alarms are rescheduled.
     */
    private fun startSubsequentAlarmProcedures(alarm: Alarm, isPreview: Boolean = false) {
        if (!isPreview) {

            AppLogger.log("startSubsequentAlarmProcedures()")

            if (alarm.nap || alarm.once) {
                AppLogger.log("startSubsequentAlarmProcedures() - Remove one time alarm/ nap ${alarm.id}")
                GlobalScope.launch(ioDispatcher) {
                    val result = repo.deleteAlarm(alarm.id)
                    if (result.isSuccess) {
                        scheduler.cancelAlarm(alarm)
                    }
                }
            } else {
                AppLogger.log("startSubsequentAlarmProcedures() - Turn off alarm")
                // An alarm without repeat days is also switched off in the repository and
                // unscheduled on the IO dispatcher.
                if (alarm.hasNoDays()) {
                    GlobalScope.launch(ioDispatcher) {
                        repo.updateAlarmField(alarm.id, "on", false)
                        scheduler.cancelAlarm(alarm)
                    }
                }

                AppLogger.log("closeAlarm() - Reschedule alarm instance")
                scheduler.updateAlarm(alarm)
            }

            AppLogger.log("startSubsequentAlarmProcedures() - Log alarm")

            // Opens the app package configured on the alarm, if one is set, once the alarm is
            // finished.
            alarm.auto.closeApp?.let { packageName ->
                launchAppByPackage(self, packageName)
            }

            Analytics.logAlarm(alarm)
        }
    }

    /**
     * Silences the alarm and stops only the snooze timer; the auto-close and auto-snooze
     * countdowns keep running.
     */
    private fun unlockAlarm() {
        AppLogger.log("unlockAlarm()")
        cancelSignals()
        cancelTimers()
        VibratorHelper.vibrateOneShot(800)
    }

    /**
     * A failed unlock attempt starts ringing again without changing any timer.
     */
    private fun unlockAlarmFailed(alarm: Alarm) {
        AppLogger.log("unlockAlarmFailed()")
        startSignals(alarm)
    }

    private fun unregisterUpdateReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(updateReceiver)
            receiverRegistered = false
        }
    }

    /**
     * The optional updater writes into the event's Bundle before the event is published both to
     * LiveData and as a broadcast.
     */
    private fun updateViews(
        alarm: Alarm,
        event: UiEvent,
        updater: (Bundle.() -> Unit)? = null
    ) {

        updater?.invoke(event.data)

        // Setting the value directly requires the main thread; the countdown callbacks and the
        // repository observers call this path.
        uiEventData.value = event

        val updateIntent = Intent(alarm.id).apply {
            putExtra("arg_alarm_push_command", event)
        }

        baseContext.sendBroadcast(updateIntent)
    }

    /**
     * Does nothing while no alarm is current.
     */
    fun showAlarmActivity() {
        currentAlarm?.let { AlarmSplashActivity.Companion.start(self, it, isPreview) }
    }

    /**
     * Bound clients receive the LocalBinder and read alarmIds and uiEvents from the service.
     */
    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        registerUpdateReceiver(currentAlarm)
    }

    /**
     * Releases everything a run can hold, including a partial wake lock that was created but never
     * released by closeAlarm.
     */
    override fun onDestroy() {
        AppLogger.log("onDestroy()")
        cancelSignals()
        soundService.stopSpotify()
        cancelTimers()
        cancelLongRunningTimers()
        unregisterUpdateReceiver()
        wakeLock?.release()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // An intent without extras, or with extras but no alarm id, falls through to
        // START_NOT_STICKY.
        intent?.extras?.let {
            val alarmId = it.getSerializable("alarm_id") as String?
            val preview = it.getBoolean("preview", false)
            val cancelAction = it.getBoolean("cancel_action", false)

            alarmId?.let { id ->
                notifications.cancelReminderNotification2(id)

                // Cancel mode loads the alarm and only runs the follow-up procedures; with the
                // default isPreview of false, those procedures always apply.
                if (cancelAction) {

                    repo.getAlarm(id).observeOnce(
                        Observer { alarm ->
                            AppLogger.log("onStartCommand() - Alarm will be canceled. Id: ${id}")
                            startSubsequentAlarmProcedures(alarm)
                        }
                    )

                    // Do not proceed normal alarm trigger
                    return START_NOT_STICKY
                } else {

                    // Alarm triggered as normal. There might be a currentAlarm playing
                    if (id == currentAlarm?.id) {
                        // Current alarm is already shown
                        AppLogger.log("onStartCommand() - The same alarm was already started and is still active. Id: : ${id}")
                        // A second start for the alarm that is already ringing is only tracked.
                        tracker.track(EventAction.ACTION_ALARM_START_SAME)
                        return START_NOT_STICKY
                    } else {
                        // Used only when a preview is replaced; after loading the alarm, it starts
                        // the service again with the same id as a real alarm.
                        val restartAlarm = {
                            repo.getAlarm(id).observeOnce(
                                Observer { alarm ->
                                    AppLogger.log("onStartCommand() - New real alarm will be started. Id: ${id}")
                                    // currentAlarm stays null, or a service still bound by the
                                    // main screen would take this start for the same alarm.
                                    start(applicationContext, id)
                                    tracker.track(EventAction.ACTION_ALARM_START_REPLACE_PREVIEW)
                                }
                            )
                        }

                        currentAlarm?.apply {
                            // A real alarm arriving while isPreview is set closes and stops the
                            // preview first. closeAlarm clears currentAlarm, so the restart is not
                            // seen as a repeat.
                            if (isPreview && !preview) {
                                AppLogger.log("onStartCommand() - Current preview alarm will be cancelled. Id: ${this.id}")
                                closeAlarm(this)
                                stop(applicationContext, this.id, isPreview)
                                restartAlarm.invoke()

                                // Handle preview alarm replacement on it's own
                                return START_NOT_STICKY
                            }
                        }


                        // One partial lock per service, released in onDestroy.
                        wakeLock = wakeLock ?: WakeLocks.newPartialWakeLock(applicationContext)
                            .apply { acquire() }
                        // The alert wake lock is acquired on every real start, in addition to the
                        // long-lived partial lock.
                        WakeLocks.acquireAlertWakeLock(baseContext)

                        // With no alarm ringing, the alarm is loaded and started; the service
                        // state is set only inside this asynchronous callback.
                        if (currentAlarm == null) {
                            repo.getAlarm(id).observeOnce(
                                Observer { alarm ->
                                    currentAlarm = alarm
                                    isPreview = preview
                                    AppLogger.log("onStartCommand() - Alarm will be triggered: $id $preview")
                                    tracker.track(EventAction.ACTION_ALARM_START_PROCESS)
                                    // Sleep mode is stopped only for real alarms with autoCreated
                                    // set.
                                    if(!preview && alarm.autoCreated) {
                                        // Stop the sleep mode for automatically created alarms
                                        SleepModeService.sendCommand(SleepModeAction.STOP_SLEEP_MODE)
                                    }
                                    startAlarm(alarm)
                                }
                            )
                        } else {
                            // A preview that arrives while another alarm rings is dropped.
                            if (preview) {
                                AppLogger.log("onStartCommand() - Another alarm was triggered. Do not inform user, because it was a preview alarm.")
                                return START_STICKY
                            }

                            // A real alarm that arrives while another rings is not shown; it is
                            // rescheduled or deleted as if it had finished, and the user gets a
                            // missed-alarm notification.
                            repo.getAlarm(id).observeOnce(
                                Observer { alarm ->
                                    AppLogger.log("onStartCommand() - Another alarm was triggered. Inform user about the missed alarm.")
                                    WakeLocks.acquireAlertWakeLock(baseContext)
                                    startSubsequentAlarmProcedures(alarm)
                                    notifications.showMissedAlarmNotification2(baseContext, alarm)
                                    tracker.track(EventAction.ACTION_ALARM_START_MISSED)
                                }
                            )
                        }

                        // Returned before the repository callback runs; the alarm starts later on
                        // the observer.
                        return START_STICKY
                    }
                }
            }

            AppLogger.log("onStartCommand() - Intent contains no alarm.")
        }

        return START_NOT_STICKY
    }

    /**
     * Gives bound clients in the same process direct access to this service instance.
     */
    inner class LocalBinder : Binder() {
        fun getService(): AlarmSplashService = self
    }
}
