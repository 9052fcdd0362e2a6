/*
 * This service keeps a foreground notification in step with the stopwatch that the DAO reports as
 * active, and lets clients bind to it. Commands arrive as intents built by the companion launcher.
 * onStartCommand reads the serialized Command extra and routes it to a BoardActions callback,
 * which reads the current stopwatch once, changes it and writes it back through the DAO on
 * lifecycleScope. Each emission of the observed stopwatch cancels the previous refresh loop held
 * in updateJob and starts a new one. When the loop's stopwatch is null or inactive, the service
 * stops itself.
 */
package com.mk.awake.stopwatch_splash

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.mk.awake.R
import com.mk.awake.data.models.Interval
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.util.SessionState
import com.mk.awake.util.buildState
import com.mk.awake.util.formatFor
import com.mk.awake.util.formatTime
import dao.StopwatchDao
import app.theme.PreferenceStore
import app.theme.observeOnce
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.BoardActions
import logging.AppLogger
import prefs.PrefKeys
import app.firebase.FirebaseRepository

class StopwatchSplashService: StopwatchSplashServiceBase(), BoardActions {

    @Inject
    lateinit var notifications: StopwatchNotificationHelper

    @Inject
    lateinit var stopwatchesDao: StopwatchDao

    lateinit var appComponent: FirebaseRepository
    // For binding to the service
    inner class LocalBinder : Binder()

    // Private stuff
    private val self = this
    private val binder = LocalBinder()
    /**
     * Holds the single per-second refresh loop; handleUpdates replaces it on every emission and
     * terminate cancels it.
     */
    private var updateJob: Job? = null

    companion object ServiceLauncher {
        fun start(ctx: Context) {
            ctx.startService(intentFor(ctx))
        }

        fun stop(ctx: Context) {
            ctx.stopService(intentFor(ctx))
        }

        /**
         * REBOOT is routed to observeNotifications, which redraws the notification from whatever
         * stopwatch is stored.
         */
        fun requestReboot(ctx: Context) {
            val launchIntent = Intent(ctx, StopwatchSplashService::class.java).apply {
                action = "arg_stopwatch_command"
                putExtra("arg_stopwatch_command", Command.REBOOT)
            }
            ctx.startService(launchIntent)
        }

        /**
         * configure receives the intent being built, and the extras of the intent it returns are
         * merged in, so callers can attach extra arguments next to the command.
         */
        fun startCommand(ctx: Context, command: Command, configure: ((Intent) -> Intent)? = null) {
            val launchIntent = Intent(ctx, StopwatchSplashService::class.java).apply {
                action = "arg_stopwatch_command"
                putExtra("arg_stopwatch_command", command)
                if (configure != null) {
                    putExtras(configure(this))
                }
            }
            ctx.startService(launchIntent)
        }

        private fun intentFor(ctx: Context) = Intent(ctx, StopwatchSplashService::class.java)
    }

    enum class Command {
        PAUSE,
        RESUME,
        FINISH,
        CANCEL,
        START,
        LAP,
        REBOOT
    }

    /**
     * Lazy, so the DAO is first queried on first use, after injection has filled stopwatchesDao,
     * rather than at construction.
     */
    val liveStopwatch by lazy { stopwatchesDao.getActiveStopwatch(Gson().toJson(SessionState.INACTIVE)) }

    private val stopwatchObserver = Observer<Stopwatch?> { stopwatch ->
        handleUpdates(stopwatch)
    }

    private fun deleteStopwatch(stopwatch: Stopwatch?) {
        if (stopwatch != null) {
            lifecycleScope.launch {
                stopwatchesDao.delete(arrayOf(stopwatch))
            }
        }
    }

    /**
     * Runs for every emission of liveStopwatch; cancelling the old job first keeps a single loop
     * refreshing the notification.
     */
    private fun handleUpdates(stopwatch: Stopwatch?) {
        AppLogger.log("handleUpdates")
        updateJob?.cancel()
        // Refresh the notification every second while the stopwatch is active
        updateJob = lifecycleScope.launch {
            notifications.startForegroundNotification(self)
            // The loop checks the snapshot captured by this emission, not fresh data, so a running
            // stopwatch keeps looping until a newer emission replaces this job; a null or inactive
            // snapshot skips straight to terminate.
            while (stopwatch != null && isActive(stopwatch)) {
                withContext(Dispatchers.Main) {
                    // A paused stopwatch keeps the loop alive but leaves the notification
                    // untouched, so the frozen time shown by showPausedNotification stays.
                    if (stopwatch.status != SessionState.PAUSED) {
                        updateNotification(stopwatch)
                    }
                }
                delay(1000)
            }
            terminate()
        }
    }

    private fun isActive(stopwatch: Stopwatch): Boolean {
        return stopwatch.status != SessionState.INACTIVE
    }

    private fun saveStopwatch(stopwatch: Stopwatch) {
        lifecycleScope.launch {
            stopwatchesDao.insert(stopwatch)
        }
    }

    /**
     * Removes the notification and the foreground state, then asks the system to stop the service.
     */
    private fun terminate() {
        notifications.cancelNotification()
        updateJob?.cancel()
        stopForeground(true)
        stopSelf()
    }

    // region (util)
    private fun updateNotification(stopwatch: Stopwatch) {
        AppLogger.log("updateNotification()")

        notifications.updateNotification(formatElapsed(stopwatch), buildRoundsText(stopwatch))
    }

    private fun updateStopwatch(stopwatch: Stopwatch?) {
        if (stopwatch != null) {
            lifecycleScope.launch {
                stopwatchesDao.update(stopwatch)
            }
        }
    }

    private fun buildRoundsText(stopwatch: Stopwatch): String? {
        // The preference gives how many recent rounds to show; it defaults to 3.
        val notificationLatestRounds =
            PreferenceStore.getIntPref(PrefKeys.STOPWATCH_NOTIFICATION_LAST_ROUNDS_AMOUNT, 3)

        val state = stopwatch.buildState()
        val roundsText = when {
            state.rounds.isNotEmpty() -> {
                // Newest round first. With 5 rounds and the default of 3, this gives rounds 5, 4
                // and 3, each numbered by its position in the full list plus one.
                val lastSix = state.rounds.takeLast(notificationLatestRounds).reversed()
                lastSix.joinToString(System.lineSeparator()) { formatRoundLabel(state.rounds.indexOf(it) + 1, it) }
            }
            else -> null
        }

        return roundsText
    }

    private fun formatRoundLabel(position: Int, interval: Interval): String {
        val roundLabelString = getString(R.string.stopwatch_notification_round, position)
        return "$roundLabelString " + formatTime(interval.duration, formatFor(interval.duration).patternExactAlt)
    }

    /**
     * formatFor chooses a pattern sized to the accumulated duration before formatting it.
     */
    private fun formatElapsed(stopwatch: Stopwatch) =
        formatTime(stopwatch.buildState().durationAccumulated, formatFor(stopwatch.buildState().durationAccumulated).pattern)
    // endregion

    fun observeNotifications() = liveStopwatch.observeOnce(Observer {
        // Handles one value only. An active stopwatch puts the service in the foreground and shows
        // the paused or running layout. Any other active status shows nothing new, and null or
        // inactive removes the notification.
        when {
            it != null && isActive(it) -> {
                notifications.startForegroundNotification(self)

                when (it.status) {
                    SessionState.PAUSED -> notifications.showPausedNotification(self, formatElapsed(it), buildRoundsText(it))
                    SessionState.RUNNING -> notifications.showRunningNotification(self, formatElapsed(it), buildRoundsText(it))
                    else -> {}
                }
            }

            else -> {
                notifications.cancelNotification()
            }
        }
    })

    /**
     * Unlike terminate, this leaves the service and its refresh loop running.
     */
    fun clearNotification() {
        notifications.cancelNotification()
        stopForeground(true)
    }
    // End local public methods

    // Implementation of interface
    override fun onBack() {
        // The finished stopwatch is stored by both update and insert, each launched in its own
        // coroutine.
        liveStopwatch.observeOnce(Observer {
            val stopwatch = it?.apply {
                finish()
            }
            // persist stopwatch
            updateStopwatch(stopwatch)
            if (stopwatch != null) {
                lifecycleScope.launch {
                    stopwatchesDao.insert(stopwatch)
                }
            }
        })

        // Runs right away, without waiting for the observeOnce callback above.
        clearNotification()
    }

    override fun onPause(updateStartDate: Boolean) {
        liveStopwatch.observeOnce(Observer {
            val stopwatch = it?.apply {
                // With false, the stored stopwatch is written back unchanged and the paused
                // notification is still shown.
                if (updateStartDate) {
                    pause()
                }
            }

            if (stopwatch != null) {
                updateStopwatch(stopwatch)
                notifications.showPausedNotification(self, formatElapsed(stopwatch), buildRoundsText(stopwatch))
            }
        })
    }

    override fun onResume(updateStartDate: Boolean) {
        liveStopwatch.observeOnce(Observer {
            val stopwatch = it?.apply {
                if (updateStartDate) {
                    resume()
                }
            }

            if (stopwatch != null) {
                updateStopwatch(stopwatch)
                notifications.showRunningNotification(self, formatElapsed(stopwatch), buildRoundsText(stopwatch))
            }
        })
    }

    /**
     * Reached through Command.LAP; records a lap and persists it.
     */
    override fun onStop() {
        liveStopwatch.observeOnce(Observer {
            val stopwatch = it?.apply {
                lap()
            }

            if (stopwatch != null) {
                updateStopwatch(stopwatch)
            }
        })
    }

    /**
     * Binding returns a LocalBinder, which adds no methods of its own.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return binder
    }

    /**
     * Deletes the stored row. If the observed query then emits null, handleUpdates calls
     * terminate.
     */
    override fun onCancel() {
        liveStopwatch.observeOnce(Observer {
            deleteStopwatch(it)
        })

        clearNotification()
    }

    override fun onStart() {
        // A fresh stopwatch is started and inserted; the observed query then drives the
        // notification loop.
        Stopwatch().apply {
            start()
            saveStopwatch(this)
        }
    }

    //region (util)
    // Implementation of notification service
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // LiveData ignores a repeat registration of the same observer by the same owner, so
        // repeated start commands don't add observers.
        liveStopwatch.observe(self, stopwatchObserver)

        if (intent != null) {
            // A missing or non-Command extra yields null, which ends in START_NOT_STICKY.
            val command = intent.getSerializableExtra("arg_stopwatch_command") as Command?
            if (command != null) {
                when (command) {
                    Command.START -> onStart()
                    Command.PAUSE -> onPause(true)
                    Command.RESUME -> onResume(true)
                    Command.LAP -> onStop()
                    Command.CANCEL -> onCancel()
                    Command.FINISH -> onBack()
                    Command.REBOOT -> observeNotifications()
                }
                // Only intents carrying a command ask the system to recreate the service after it
                // is killed.
                return START_STICKY
            }
        }
        return START_NOT_STICKY
    }
    //endregion
}
