/*
 * Runs a started and bound service that keeps countdown timers stored through a DAO, driven by
 * command intents. onStartCommand dispatches each command to start, pause, resume, add time to,
 * delete or cancel timers, or to reload them. Most commands read the current list once from the
 * DAO's LiveData, change the matching timer and write it back in a coroutine. A lasting observer
 * on that LiveData restarts a once-per-second loop that marks elapsed timers finished and
 * refreshes notifications, and it turns sound and vibration on or off depending on whether any
 * timer is finished. When the list empties or its last timer is deleted, the service stops its
 * alerts, leaves the foreground and stops itself.
 */
package com.mk.awake.timers_splash

import app.firebase.Analytics
import app.firebase.FirebaseRepository
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.mk.awake.data.models.Timer
import com.mk.awake.util.TaskState
import com.mk.awake.util.VibratorHelper
import com.mk.awake.util.buildTimerState
import app.theme.PreferenceStore
import app.theme.observeOnce
import controller.TimerController
import dao.TimerDao
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.PrefKeys
import prefs.PremiumUtils
import app.sound.SoundService

class TimersSplashService : TimersSplashServiceBase(), TimerController {

    @Inject
    lateinit var settingsRepository: FirebaseRepository

    @Inject
    lateinit var timersDao: TimerDao

    @Inject
    lateinit var notifications: TimersNotificationHelper

    @Inject
    lateinit var soundService: SoundService

    @Inject
    lateinit var mainDispatcher: CoroutineDispatcher

    enum class TimersCommand {
        START, PAUSE, RESUME, ADD_TIME, DELETE, CANCEL_ALL, REBOOT
    }

    var isServiceRunning = false
    /**
     * Holds the current per-second refresh loop; launchUpdates cancels it before starting another,
     * so only one loop runs at a time.
     */
    private var timerJob: Job? = null
    /**
     * Used inside coroutine lambdas, where `this` is the coroutine scope rather than the service.
     */
    private val self = this

    private val binder: IBinder = LocalBinder()

    /**
     * Lazy, so the lateinit injected timersDao is read on first use rather than at construction.
     */
    private val timersSource: LiveData<List<Timer>> by lazy {
        timersDao.getAll()
    }

    /**
     * Pending auto-close jobs keyed by timer id, at most one per id.
     */
    private val activeJobs: MutableMap<String, Job> = LinkedHashMap()

    /**
     * Each new list restarts the refresh loop and re-evaluates sound and vibration.
     */
    private val timersObserver = Observer<List<Timer>> { timers ->
        launchUpdates(timers)
        updateAlerts(timers)
    }

    private fun autoCloseTimerIfEnabled(timer: Timer) {
        val autoClose = PreferenceStore.getBooleanOr(PrefKeys.TIMER_AUTO_CLOSE, PremiumUtils.timerAutoCloseDefault())
        val duration = PreferenceStore.getLongPref(PrefKeys.TIMER_AUTO_CLOSE_DURATION, PremiumUtils.timerAutoCloseDuration())

        if (autoClose) {
            // A child of the lifecycle scope's job, so it is cancelled when the service is
            // destroyed and can also be cancelled alone through activeJobs.
            val job = SupervisorJob(lifecycleScope.coroutineContext[Job]).also {
                // Cancelling an earlier job means a timer finished twice, for example again
                // through addTime, has only one pending deletion.
                activeJobs[timer.id]?.cancel()
                activeJobs[timer.id] = it
            }

            lifecycleScope.launch(job + mainDispatcher) {
                delay(duration)
                // deleteTimer observes LiveData, which is allowed only on the main thread.
                withContext(Dispatchers.Main) {
                    deleteTimer(timer.id)
                }
            }.invokeOnCompletion {
                // The identity check keeps a newer job that has replaced this one in the map;
                // complete() ends the explicitly created job, which would otherwise stay active as
                // a child.
                if (activeJobs[timer.id] === job) activeJobs.remove(timer.id)
                job.complete()
            }
        }
    }


    private fun stopAlerts() {
        timerJob?.cancel()
        soundService.stopPlayback()
        if (isVibrateEnabled()) VibratorHelper.cancelVibration()
    }

    private fun observeFinishedTimers() {
        // The status check stops an already finished timer from being finished again every second,
        // which would repeat its notification, analytics event and auto-close scheduling.
        timersSource.observeOnce {
            it.forEach { timer ->
                if (timer.buildTimerState().finished) {
                    if (timer.status != TaskState.FINISHED) {
                        finishTimer(timer.id)
                    }
                }
            }
        }
    }

    private fun deleteAllTimers() {
        lifecycleScope.launch {
            timersDao.deleteAll()
        }
    }

    private fun deleteTimerFromDb(timer: Timer?) {
        timer?.let {
            lifecycleScope.launch {
                timersDao.delete(arrayOf(it))
            }
        }
    }

    private fun updateAlerts(timers: List<Timer>) {
        if (hasFinishedTimers(timers)) {
            if (isVibrateEnabled()) {
                VibratorHelper.vibrateDancingIncrease()
            }
            // Playback starts only if it is not already playing, so repeated emissions do not
            // restart the sound.
            soundService.setLoadWithListener {
                if (!it.isPlaying()) {
                    it.startPlayback()
                }
            }
        } else {
            soundService.stopPlayback()
            if (isVibrateEnabled()) {
                VibratorHelper.cancelVibration()
            }
        }
    }

    private fun launchUpdates(timers: List<Timer>) {
        timerJob?.cancel()
        // The loop keeps the list it was launched with, so emptiness is judged once per emission,
        // while each pass reads fresh data through observeOnce.
        timerJob = lifecycleScope.launch {
            if (timers.isNotEmpty()) {
                notifications.showTimersNotification(self, timers)
                isServiceRunning = true
            }

            // Refresh finished state and notifications once per second while timers exist
            while (true) {
                // An empty emission, such as after the last timer is deleted, breaks out on the
                // first pass and stops the service only if it was marked running.
                if (timers.isEmpty()) {
                    if (isServiceRunning) {
                        stopTimersService()
                    }
                    break
                }
                withContext(Dispatchers.Main) {
                    observeFinishedTimers()
                    updateNotifications()
                }
                delay(1000L)
            }
        }
    }

    /**
     * Only the stored status counts here; timers whose time has run out are moved to FINISHED by
     * observeFinishedTimers.
     */
    private fun hasFinishedTimers(timers: List<Timer>) =
        timers.isNotEmpty() && timers.any { it.status == TaskState.FINISHED }

    private fun isVibrateEnabled(): Boolean {
        return PreferenceStore.getBooleanOr(PrefKeys.TIMER_VIBRATE, false)
    }

    private fun observeTimers() {
        // Removing first makes the re-added observer a fresh registration, which LiveData serves
        // the current list again, restarting the loop.
        timersSource.removeObserver(timersObserver)
        timersSource.observe(this, timersObserver)
    }

    private fun saveTimer(timer: Timer) {
        lifecycleScope.launch {
            timersDao.insert(timer)
        }
    }

    /**
     * The map entry is not removed here; cancelling the job completes it, and its completion
     * handler removes the entry.
     */
    private fun stopTimerJob(timerId: String) {
        activeJobs[timerId]?.cancel()
        notifications.cancelTimerNotification(timerId)
    }

    private fun stopTimersService() {
        // Alerts stop before the foreground state is dropped; clearing isServiceRunning keeps the
        // loop from calling this again.
        stopAlerts()
        isServiceRunning = false
        stopForeground(true)
        stopSelf()
    }

    private fun updateNotifications() {
        timersSource.observeOnce { timers ->
            if (timers.isNotEmpty()) {
                notifications.updateTimersNotification(timers)
            } else {
                notifications.cancelForegroundNotification()
            }
        }
    }

    private fun updateTimer(timer: Timer?) {
        timer?.let {
            lifecycleScope.launch {
                timersDao.update(it)
            }
        }
    }

    fun addTime(timerId: String, addTime: Long) {
        timersSource.observeOnce { timers ->

            timers.firstOrNull { it.id == timerId }?.let { timer ->
                val newTime = timer.time + addTime
                // A negative result is clamped to one second
                timer.time = if (newTime < 0L) 1000L else newTime

                // After the change, a timer still past its end is finished again. Otherwise its
                // auto-close job and per-timer notification are cancelled and it runs again (a
                // paused one stays paused). For example, 5000 plus -10000 gives -5000, which is clamped to 1000.
                timer.status = if (timer.buildTimerState().finished) {
                    finishTimer(timerId, true)
                    TaskState.FINISHED
                } else {
                    stopTimerJob(timerId)
                    if (timer.status == TaskState.PAUSED) TaskState.PAUSED else TaskState.RUNNING
                }

                // Written back asynchronously; the resulting emission restarts the loop and
                // re-evaluates alerts.
                updateTimer(timer)
            }
        }
    }

    fun deleteTimer(timerId: String) {
        // Cancelled at once and again after the lookup, so the notification goes even when the id
        // is not in the list.
        notifications.cancelTimerNotification(timerId)

        timersSource.observeOnce { timers ->
            timers.firstOrNull { it.id == timerId }?.let { timer ->
                timer.delete()
                deleteTimerFromDb(timer)
                notifications.cancelTimerNotification(timerId)
            }

            // The list is read before the delete coroutine runs and still holds the timer:
            // deleting a from [a] stops the service, while deleting a from [a, b] re-evaluates
            // alerts on [a, b].
            if (timers.size == 1 && timers.any { it.id == timerId }) {
                stopTimersService()
            } else {
                updateAlerts(timers)
            }
        }

    }

    fun cancelAll() {
        // Per-timer notifications are cancelled when the list arrives, while the delete-all and
        // the service stop run at once without waiting for it.
        timersSource.observeOnce { timers ->
            timers.forEach {
                notifications.cancelTimerNotification(it.id)
            }
        }
        deleteAllTimers()
        stopTimersService()
    }

    /**
     * The flag only decides whether the model's finish() runs; the write, finished notification,
     * analytics event and auto-close scheduling happen either way.
     */
    override fun finishTimer(timerId: String, finish: Boolean) {
        timersSource.observeOnce { timers ->

            timers.firstOrNull { it.id == timerId }?.let { timer ->
                if (finish) {
                    timer.finish()
                }

                updateTimer(timer)
                notifications.showFinishedNotification(timer)
                Analytics.logTimer(timer)
                autoCloseTimerIfEnabled(timer)
            }
        }
    }

    fun startTimer(timer: Timer) {
        // Only id, title, desc and time are copied into a new timer before start(); other fields
        // of the given timer are not carried over.
        val timerStarted = Timer().apply {
            id = timer.id
            title = timer.title
            desc = timer.desc
            time = timer.time
            start()
        }

        saveTimer(timerStarted)
        // Re-registering the observer makes the service react to the new list.
        observeTimers()
    }

    /**
     * With resume false the timer is written back unchanged.
     */
    override fun resumeTimer(timerId: String, resume: Boolean) {
        timersSource.observeOnce { timers ->
            timers.firstOrNull { it.id == timerId }?.let { timer ->
                if (resume) {
                    timer.resume()
                }
                updateTimer(timer)
            }
        }
    }

    /**
     * With pause false the timer is written back unchanged.
     */
    override fun pauseTimer(timerId: String, pause: Boolean) {
        timersSource.observeOnce { timers ->
            timers.firstOrNull { it.id == timerId }?.let { timer ->
                if (pause) {
                    timer.pause()
                }
                updateTimer(timer)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        // LocalBinder declares no members, so binding yields only the connection.
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // Attaching here lets timers already stored drive the loop as soon as the service is
        // created.
        observeTimers()
    }

    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int
    ): Int {
        super.onStartCommand(intent, flags, startId)

        intent?.let {
            // The command travels as a serializable enum; a plain start intent without it falls
            // through to START_NOT_STICKY.
            val timersCommand = intent.getSerializableExtra("arg_timers_command") as TimersCommand?
            if (timersCommand != null) {
                val timerId = intent.getStringExtra("arg_timers_command_id")
                // Missing extras default to 0, and id-based commands are skipped when no id was
                // sent.
                val addTime = intent.getLongExtra(ARG_TIME_ADD, 0L)
                val timer = intent.getParcelableExtra<Timer?>("arg_timer")

                when (timersCommand) {
                    TimersCommand.START -> timer?.let { startTimer(it) }
                    TimersCommand.PAUSE -> timerId?.let { pauseTimer(timerId) }
                    TimersCommand.RESUME -> timerId?.let { resumeTimer(timerId) }
                    TimersCommand.DELETE -> timerId?.let { deleteTimer(timerId) }
                    TimersCommand.ADD_TIME -> timerId?.let { addTime(timerId, addTime) }
                    TimersCommand.CANCEL_ALL -> cancelAll()
                    TimersCommand.REBOOT -> reloadTimersOnReboot()
                }
    
                // Only intents that carried a command make the service sticky.
                return START_STICKY
            }
        }

        return START_NOT_STICKY
    }

    private fun reloadTimersOnReboot() {
        timersSource.observeOnce {
            // Shows the foreground notification for stored timers, or cancels it when none exist.
            if (!it.isNullOrEmpty()) {
                notifications.showTimersNotification(self, it.toList())
            } else {
                notifications.cancelForegroundNotification()
            }
        }
    }

    inner class LocalBinder : Binder()


    companion object {

        const val ARG_TIME_ADD = "arg_time_add"

        /**
         * Carries no command, so onStartCommand does nothing beyond the base class for it.
         */
        private fun createIntent(context: Context): Intent {
            return Intent(context, TimersSplashService::class.java)
        }

        fun sendRebootCommand(ctx: Context) {
            // Sets only the command, since reloading needs no id or timer.
            val serviceIntent = Intent(ctx, TimersSplashService::class.java).apply {
                action = "arg_timers_command"
            }.apply { putExtra("arg_timers_command", TimersCommand.REBOOT) }
            ctx.startService(serviceIntent)
        }

        fun startService(ctx: Context) {
            ctx.startService(createIntent(ctx))
        }

        fun stopService(ctx: Context) {
            ctx.stopService(createIntent(ctx))
        }

        fun sendCommand(
            ctx: Context,
            command: TimersCommand,
            timerId: String? = null,
            timer: Timer? = null,
            extras: ((Intent) -> Intent)? = null
        ) {
            val intent = Intent(ctx, TimersSplashService::class.java)
            intent.action = "arg_timers_command"
            intent.putExtra("arg_timers_command", command)
            if (timerId != null) {
                intent.putExtra("arg_timers_command_id", timerId)
            }
            if (timer != null) {
                intent.putExtra("arg_timer", timer)
            }
            // The lambda gets this intent and its returned extras are merged in, e.g. {
            // it.putExtra(ARG_TIME_ADD, 5000L) } for ADD_TIME returns the same intent and adds
            // 5000 ms.
            if (extras != null) {
                intent.putExtras(extras(intent))
            }
            ctx.startService(intent)
        }
    }
}
