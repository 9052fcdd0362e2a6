/*
 * Keeps Android alarms in line with the user's sleep profile. Each bed time entry built from the
 * profile gets an exact wake-up alarm at its execution time. It also gets an idle-allowed reminder
 * alarm when its reminder is still ahead. Alarms are set from two paths: the LiveData observer,
 * which replaces them on every profile emission, and rescheduleBedTimes, which loads the profile
 * on the IO dispatcher. Both paths go through scheduleAlarms, which cancels the entries recorded
 * in planned before setting and recording new ones.
 */
package schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.firebase.FirebaseRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.sleep_mode.service.SleepModeReceiver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import logging.AppLogger

class BedTimeScheduler(
    private val context: Context,
    private val repository: FirebaseRepository,
    private val alarmManager: AlarmManager,
    private val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * The mapping runs only while the LiveData has an active observer. Each emitted profile both
     * yields the returned schedule and replaces the alarms.
     */
    fun observeBedTimes(): LiveData<BedTimesSchedule?> {
        return repository.observeSleepProfileLive().map{ profile -> buildAndSchedule(profile) }
    }

    // Builds the schedule for the profile and schedules its alarms as a side effect.
    private fun buildAndSchedule(profile: SleepProfile): BedTimesSchedule? {
        val schedule = AlarmScheduler3.buildSleepSchedule(profile)
        scheduleAlarms(profile)
        return schedule
    }

    // The entries planned last. Request codes are built from the times, so the plans of a bed time
    // whose time was changed, or that was deleted, are cancelled only through these.
    private var planned: List<BedTimeSchedule> = emptyList()
    // One reschedule at a time, so the last to plan is the last to read the profile.
    private val rescheduling = Mutex()

    /**
     * Both the observer path and the rescheduling coroutine reach this method. The lock makes
     * cancelling the old entries and replacing planned a single step on either path.
     */
    @Synchronized
    private fun scheduleAlarms(profile: SleepProfile) {
        // When the profile yields no schedule, the old entries are still cancelled and planned
        // becomes empty, so nothing stays set.
        val bedTimeSchedule = AlarmScheduler3.buildSleepSchedule(profile)
        // Cancelling must come before planned is overwritten. An entry whose time changed would
        // otherwise keep its old request code and still fire.
        planned.forEach { cancelEntryAlarms(it) }
        planned = bedTimeSchedule?.bedTimes.orEmpty()

        bedTimeSchedule?.bedTimes?.forEach { schedule ->
            scheduleEntry(schedule)
        }
    }

    /**
     * Each call catches its own failure, so a failed bed time alarm does not stop the reminder or
     * the remaining entries.
     */
    private fun scheduleEntry(schedule: BedTimeSchedule) {
        scheduleBedTime2(schedule)
        scheduleBedTimeReminder2(schedule)
    }

    private fun scheduleBedTime2(schedule: BedTimeSchedule) {
        AppLogger.log("scheduleBedTime() - Bed time is scheduled. ${schedule.executionTimeMillis}")

        try {
            val pendingIntent: PendingIntent = buildBedTimePendingIntent(schedule)

            // RTC_WAKEUP takes wall-clock epoch millis and wakes the device. Any throwable is
            // recorded to Crashlytics instead of being thrown.
            AlarmManagerCompat.setExact(
                alarmManager,
                AlarmManager.RTC_WAKEUP,
                schedule.executionTimeMillis,
                pendingIntent
            )
        } catch (throwable: Throwable) {
            FirebaseCrashlytics.getInstance()
                .recordException(throwable)
        }
    }

    private fun scheduleBedTimeReminder2(schedule: BedTimeSchedule) {
        schedule.reminderTimeMillis?.let { reminderTimeMillis ->
            if(schedule.timeUntilReminder > 0) {
                try {
                    val pendingIntent: PendingIntent = buildReminderPendingIntent(schedule)

                    AppLogger.log("scheduleBedTimeReminder() - Bed time reminder scheduled. $reminderTimeMillis")

                    // Unlike the bed time alarm, this one may fire during idle mode but is not
                    // exact.
                    AlarmManagerCompat.setAndAllowWhileIdle(
                        alarmManager,
                        AlarmManager.RTC_WAKEUP,
                        reminderTimeMillis,
                        pendingIntent
                    )
                } catch (throwable: Throwable) {
                    FirebaseCrashlytics.getInstance()
                        .recordException(throwable)
                }
            } else {
                AppLogger.log("scheduleBedTimeReminder() - Bed time reminder not scheduled.")
            }
        }
    }

    /**
     * Returns at once when there is no user. The work runs on GlobalScope, so it outlives the
     * caller.
     */
    fun rescheduleBedTimes() {
        if (!repository.hasCurrentUser()) return

        GlobalScope.launch(ioDispatcher) {
            rescheduling.withLock {
                // If the profile fails to load (the repository records it), neither
                // cancelling nor scheduling runs.
                val profile = repository.getSleepProfileWithBedTimes().getOrElse { return@withLock }
                // scheduleAlarms cancels first what was planned last, before the change.
                scheduleAlarms(profile)
            }
        }
    }

    fun cancelBedTimes() {
        if (!repository.hasCurrentUser()) return

        // Cancels the entries built from the freshly loaded profile, outside the rescheduling
        // mutex, and leaves planned as it is.
        GlobalScope.launch(ioDispatcher) {
            val profile = repository.getSleepProfileWithBedTimes().getOrElse { return@launch }
            cancelAlarms(profile)
        }
    }

    private fun cancelAlarms(profile: SleepProfile) {
        val bedTimeSchedules = AlarmScheduler3.buildSleepSchedule(profile)
        if (bedTimeSchedules != null) {
            bedTimeSchedules.bedTimes.forEach { schedule ->
                cancelEntryAlarms(schedule)
            }
        }
    }

    private fun cancelEntryAlarms(schedule: BedTimeSchedule) {
        // Cancel matches only a PendingIntent with the same request code and an equal intent.
        // Building it with the same helper from the same entry gives that match.
        alarmManager.cancel(buildBedTimePendingIntent(schedule))
        alarmManager.cancel(buildReminderPendingIntent(schedule))
    }

    private fun buildReminderPendingIntent(schedule: BedTimeSchedule): PendingIntent {
        val reminderIntent = SleepModeReceiver.companion.createReminderIntent(context, schedule)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            (schedule.time + "upcoming_sleep_time").hashCode(),
            reminderIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT else
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
        )

        return pendingIntent
    }

    private fun buildBedTimePendingIntent(schedule: BedTimeSchedule): PendingIntent {
        // Every entry gets the same preview intent, so only the request code tells entries apart.
        val alertIntent = SleepModeReceiver.companion.createPreviewIntent(context, false)
        val pendingIntent = PendingIntent.getBroadcast(
            context,
            schedule.time.hashCode(),
            alertIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT else
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
        )

        return pendingIntent
    }
}
