/*
 * Plans the three evening "no alarms" reminders. schedule cancels every planned reminder, turns
 * the active alarms into epoch millis and builds the next reminder of each type from the local
 * time now. It then sets a wake-up broadcast for each reminder that lies ahead and whose window
 * holds no alarm of the right weekday kind. Setting and cancelling both go through pendingIntent,
 * keyed by type name.
 */
package schedule

import android.app.AlarmManager
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.AlarmManagerCompat
import com.mk.awake.alarm_reminders.ReminderReceiver
import com.mk.awake.bases.BaseApp
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneOffset
import java.time.temporal.TemporalAdjusters
import logging.AppLogger

/**
 * Plans the "no alarms" reminders: each reminder fires at its moment when no active alarm falls
 * in the period it watches (the next day, the next weekdays, the next weekend).
 */
class AlarmScheduler2(private val alarmManager: AlarmManager) {

    companion object {
        /** Reminders are shown in the evening before the watched period. */
        private val REMINDER_TIME: LocalTime = LocalTime.of(20, 0)
    }

    fun schedule(schedule: AlarmsSchedule?) {
        // Cancelling first drops reminders the new schedule no longer needs; a null schedule gives
        // an empty alarm list, so every reminder still ahead is set.
        cancelAllReminders()
        val alarms = schedule?.activeAlarms.orEmpty().map { it.executionTimeMillis() }
        val now = LocalDateTime.now()
        remindersFrom(now).forEach { reminder ->
            val start = reminder.executionTime
            val end = start + reminder.durationMillis
            // An alarm counts only when its millis lie in the closed range start..end and its
            // weekday in the default zone fits the reminder type.
            val watched = alarms.filter { it in start..end }.filter { reminder.type.watches(it) }
            if (start > System.currentTimeMillis() && watched.isEmpty()) {
                AppLogger.log("schedule() - ${reminder.typeName} reminder planned at $start")
                AlarmManagerCompat.setAndAllowWhileIdle(alarmManager, AlarmManager.RTC_WAKEUP, start, pendingIntent(reminder))
            }
        }
    }

    fun cancelAllReminders() {
        AlarmType.values().forEach { type ->
            alarmManager.cancel(pendingIntent(ReminderSchedule(type)))
        }
    }

    private fun remindersFrom(now: LocalDateTime): List<ReminderSchedule> {
        // At 21:00 on a Wednesday, nextDay is Thursday 20:00, the weekdays reminder is this Sunday
        // 20:00 and the weekend one this Friday 20:00; nextOrSame keeps today on a Sunday or
        // Friday, so after 20:00 that day the reminder moves a week on.
        val today = now.toLocalDate().atTime(REMINDER_TIME)
        val nextDay = if (today.isAfter(now)) today else today.plusDays(1)
        val sunday = now.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.SUNDAY)).atTime(REMINDER_TIME)
        val friday = now.toLocalDate().with(TemporalAdjusters.nextOrSame(DayOfWeek.FRIDAY)).atTime(REMINDER_TIME)
        return listOf(
            ReminderSchedule(AlarmType.NO_ALARMS, nextDay.encoded()),
            ReminderSchedule(AlarmType.NO_ALARMS_ON_WEEKDAYS, (if (sunday.isAfter(now)) sunday else sunday.plusWeeks(1)).encoded()),
            ReminderSchedule(AlarmType.NO_ALARMS_ON_WEEKEND, (if (friday.isAfter(now)) friday else friday.plusWeeks(1)).encoded()),
        )
    }

    /** ReminderSchedule reads the date and time fields of reminderTime in UTC. */
    private fun LocalDateTime.encoded(): Long = toInstant(ZoneOffset.UTC).toEpochMilli()

    private fun AlarmType.watches(millis: Long): Boolean {
        val day = java.time.Instant.ofEpochMilli(millis).atZone(java.time.ZoneId.systemDefault()).dayOfWeek
        val weekend = day == DayOfWeek.SATURDAY || day == DayOfWeek.SUNDAY
        // The when lists every constant with no else, so a new AlarmType does not compile until it
        // is handled here.
        return when (this) {
            AlarmType.NO_ALARMS -> true
            AlarmType.NO_ALARMS_ON_WEEKDAYS -> !weekend
            AlarmType.NO_ALARMS_ON_WEEKEND -> weekend
        }
    }

    private fun pendingIntent(reminder: ReminderSchedule): PendingIntent {
        val context = BaseApp.ctx
        // FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // The request code depends only on the type name, so a type gets the same code when it is
        // set and when it is cancelled.
        return PendingIntent.getBroadcast(
            context,
            ("reminder_" + reminder.typeName).hashCode(),
            ReminderReceiver.factory.createIntent(reminder),
            flags
        )
    }
}
