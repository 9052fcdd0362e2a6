/*
 * Runs sleep mode as a service that can be both started and bound. A start command loads the sleep
 * profile once. If the profile enables sleep mode, the service posts a foreground notification,
 * opens the sleep-mode activity, listens for command broadcasts and publishes START through
 * stateData. It can also switch on alarms-only do-not-disturb and play the profile sound for a set
 * time. A STOP_SLEEP_MODE broadcast undoes this, publishes STOP_SLEEP_MODE and stops the service,
 * and bound clients use LocalBinder to pause or resume it.
 */
package com.mk.awake.sleep_mode.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.alarm.model.EventAction
import app.firebase.FirebaseRepository
import app.firebase.Tracker
import app.sound.AlarmCategory
import app.sound.SoundService
import app.theme.PreferenceStore
import app.theme.observeOnce
import com.mk.awake.bases.BaseApp
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.data.models.events.Event
import com.mk.awake.sleep_mode.SleepModeActivity
import com.mk.awake.util.DoNotDisturbController
import com.mk.awake.util.VibratorHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import prefs.PrefKeys

class SleepModeService : InjectingService() {

    private val service: SleepModeService = this

    private val binder: IBinder = LocalBinder()

    /**
     * Set through value, so dispatchCommand must run on the main thread; observers see the latest
     * action only.
     */
    val stateData = MutableLiveData<SleepAction>()

    lateinit var repo: FirebaseRepository

    lateinit var notifications: SleepNotificationHelper

    lateinit var soundService: SoundService

    lateinit var notificationManager: DoNotDisturbController

    lateinit var tracker: Tracker

    /**
     * The tracked event for the current session, moved through the started, ongoing and finished
     * states.
     */
    private var currentEvent: Event? = null

    /**
     * Wall-clock start of the session; handleSound adds the sound's duration to it to get the time
     * at which playback stops.
     */
    private var startTime: Long? = null

    private var paused: Boolean = false

    /**
     * Non-null while a session is active, and onStartCommand checks it for null to decide whether
     * to load a profile.
     */
    private var sleepProfile: SleepProfile? = null

    private var isPreview: Boolean = false

    private var stopped: Boolean = false

    /**
     * Keeps registering and unregistering paired, because unregisterReceiver throws for a receiver
     * that is not registered.
     */
    private var receiverRegistered: Boolean = false

    /**
     * The timer coroutine that stops playback; each handleSound call replaces it, and stopping
     * cancels it.
     */
    private var soundJob: Job? = null

    inner class LocalBinder : Binder() {
        fun getService(): SleepModeService = service
    }

    private val commandReceiver = CommandReceiver()

    private inner class CommandReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent != null) {
                // A missing extra casts to null and falls into the else branch, so only
                // STOP_SLEEP_MODE has any effect.
                val action = intent.getSerializableExtra("arg_update_command") as SleepModeAction?
                when (action) {
                    SleepModeAction.STOP_SLEEP_MODE -> stopSleepMode()
                    else -> Unit
                }
            }
        }
    }

    /**
     * A session starts only when profile.sleepMode is true; otherwise just a notification for the
     * profile is shown and no session state is set.
     */
    private fun onProfileLoaded(preview: Boolean, profile: SleepProfile) {
        AppLogger.d("onStartCommand() - SleepProfile: $profile")
        if (profile.sleepMode) {
            isPreview = preview
            sleepProfile = profile
            startTime = System.currentTimeMillis()
            startSleepMode()
        } else {
            notifications.showNotification2(profile)
        }
    }

    private fun handleSound() {
        val sound = sleepProfile?.sound
        // Plays only when the sound is on and a start time exists. For example, startTime
        // 1,000,000 plus incrOrDecrTime 600,000 gives an endTime of 1,600,000, so playback stops
        // about ten minutes after the session began.
        sound?.takeIf { it.on && startTime != null }?.let {
            soundService.setStreamType(streamType = AlarmCategory.MUSIC)
            soundService.withSound(it) { startPlayback() }
            val endTime = startTime!! + it.incrOrDecrTime
            // Cancelling the earlier job first keeps a single timer running if handleSound is
            // called again.
            soundJob?.cancel()
            soundJob = lifecycleScope.launch {
                // Keep playing until the profile's sound time has elapsed
                while (System.currentTimeMillis() < endTime) {
                    // The time is checked once per second, so playback can stop up to about a
                    // second after endTime.
                    delay(1000)
                }
                withContext(Dispatchers.Main) {
                    soundService.stopPlayback()
                    cancel()
                }
            }
        }
    }

    private fun registerCommandReceiver() {
        if (!receiverRegistered) {
            // The filter matches the class-name action that sendCommand broadcasts, plus each
            // SleepModeAction name.
            val filter = IntentFilter(SleepModeService::class.java.name)
            SleepModeAction.values().forEach { filter.addAction(it.name) }
            // Not exported, so broadcasts from other apps are not delivered; sendCommand sets this
            // app's package to match.
            ContextCompat.registerReceiver(this, commandReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
            receiverRegistered = true
        }
    }

    private fun unregisterCommandReceiver() {
        if (receiverRegistered) {
            unregisterReceiver(commandReceiver)
            receiverRegistered = false
        }
    }

    private fun dispatchCommand(
        action: SleepAction,
        interceptor: (Bundle.() -> Unit)? = null
    ) {
        // The interceptor runs only when the action carries a data bundle, and it edits that
        // bundle in place before the action is published.
        stateData.value = action.apply { data?.let { interceptor?.invoke(it) } }
    }

    /**
     * Needs sleepProfile to be set; it is reached only through startSleepMode after
     * onProfileLoaded has assigned it.
     */
    private fun showSleepModeActivity() =
        SleepModeActivity.Companion.start(service, sleepProfile!!, isPreview)

    /**
     * Expects sleepProfile and startTime from onProfileLoaded. The event is tracked as started
     * first and as ongoing only after the other steps have run.
     */
    private fun startSleepMode() {
        AppLogger.d("startSleepMode()")
        currentEvent = Event(type = EventAction.PROCESS_SLEEP).also { tracker.trackEvent(event = it.setStarted()) }
        notifications.showForegroundNotification(
            service,
            sleepProfile!!,
            isPreview
        )
        showSleepModeActivity()
        registerCommandReceiver()
        dispatchCommand(action = SleepAction.START)
        showDodNotification()
        handleSound()
        tracker.trackEvent(event = currentEvent?.setOngoing())
    }

    private fun startSubsequentProcedures() {
        if (!isPreview) {
            AppLogger.d("startSubsequentProcedures()")
        }
    }

    /**
     * Clears the session fields so a later start command loads the profile again, then removes the
     * notification and stops the service.
     */
    private fun stopSleepMode() {
        AppLogger.d("stopSleepMode()")
        startSubsequentProcedures()
        unregisterCommandReceiver()
        cancelSignals()
        resetIgnoredReminder()
        tracker.trackEvent(event = currentEvent?.setFinished())
        sleepProfile = null
        isPreview = false
        stopped = false
        dispatchCommand(action = SleepAction.STOP_SLEEP_MODE)
        notifications.cancelNotification3()
        stopForeground(/* removeNotification = */ true)
        stopSelf()
    }

    /**
     * Stops the sound timer, the current playback and any vibration; onDestroy calls this as well.
     */
    private fun cancelSignals() {
        AppLogger.d("cancelSignals()")
        soundJob?.cancel()
        soundService.stopPlayback()
        VibratorHelper.cancelVibration()
    }

    /**
     * Takes the service out of the foreground and removes its notification.
     */
    fun resume() {
        paused = false
        notifications.cancelNotification3()
        stopForeground(/* removeNotification = */ true)
    }

    /**
     * Posts the foreground notification again, but only while a profile is loaded.
     */
    fun pause() {
        paused = true
        sleepProfile?.let {
            notifications.showForegroundNotification(
                service,
                it,
                isPreview
            )
        }
    }

    private fun resetIgnoredReminder() {
        AppLogger.d("resetIgnoredReminder()")
        PreferenceStore.removePreference(PrefKeys.SLEEP_MODE_IGNORE_REMINDER_DATE)
    }

    private fun showDodNotification() {
        sleepProfile?.let {
            // Switches to alarms-only do-not-disturb only when the profile's dod flag is set.
            if (it.dod) {
                notificationManager.enableAlarmsOnlyMode()
            }
        }
    }

    /**
     * Returns LocalBinder so bound clients can call pause and resume on this instance.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return binder
    }

    override fun onDestroy() {
        AppLogger.d("onDestroy()")
        cancelSignals()
        soundService.stopSpotify()
        // Unregisters here too, for a service destroyed without a stop command; the flag makes
        // this a no-op if stopSleepMode already ran.
        unregisterCommandReceiver()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Only intents with extras are handled, and START_NOT_STICKY means the system does not
        // recreate the service after killing it.
        intent?.extras?.let { bundle ->
            val preview = bundle.getBoolean(PREVIEW_ARG, false)
            if (sleepProfile == null) repo.observeSleepProfile().observeOnce {
                onProfileLoaded(preview = preview, profile = it)
            } else AppLogger.d("onStartCommand() - SleepMode is already active.")
        }
        return START_NOT_STICKY
    }

    companion object {

        private const val PREVIEW_ARG = "preview"

        fun start(ctx: Context, preview: Boolean = false, reserved: Boolean = false) {
            // Puts only the preview flag into the intent.
            ctx.startService(buildIntent(preview = preview, reserved = reserved))
        }

        /**
         * The intent is built with BaseApp's context, not the ctx passed to start.
         */
        private fun buildIntent(preview: Boolean, reserved: Boolean): Intent = Intent(BaseApp.ctx, SleepModeService::class.java).also {
            it.putExtra(PREVIEW_ARG, preview)
        }

        // Broadcasts a command to the running service; the optional block supplies extra intent data
        fun sendCommand(event: SleepModeAction, data: (Intent.() -> Intent)? = null) {
            // The action is the class name, which the receiver's filter matches, and setPackage
            // keeps the broadcast inside the app so the unexported receiver gets it.
            val intent = Intent(SleepModeService::class.java.name)
                .setPackage(BaseApp.ctx.packageName)
                .putExtra("arg_update_command", event)
            // The block receives the intent itself, and the extras of the intent it returns are
            // copied back in.
            if (data != null) intent.putExtras(data(intent))
            BaseApp.ctx.sendBroadcast(intent)
        }
    }
}
