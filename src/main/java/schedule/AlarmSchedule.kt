/*
 * Wraps an Alarm with a cancel flag and derives display text and timing from alarm.time. It
 * produces a repeat summary, the execution instant, the reminder instant and the remaining delay
 * until each. executionTimeMillis is the base value: reminderDelayMillis subtracts the stored
 * reminder lead time from it, and the two timeUntil methods subtract the current time. The
 * reminder lead time is read from preferences as milliseconds. Equality and hashing include
 * isCanceled, so changing that flag changes the hash of an instance already stored in a hash-based
 * collection.
 */
package schedule

import android.content.Context
import com.mk.awake.R
import com.mk.awake.data.models.Alarm
import app.theme.PreferenceStore
import app.theme.dateTimeToIso
import app.theme.emptyString
import app.theme.parseLocalDateTime
import logging.AppLogger
import prefs.PrefKeys
import prefs.PremiumUtils
import java.time.DayOfWeek
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Locale

data class AlarmSchedule(
    val alarm: Alarm,
    var isCanceled: Boolean = false
) {
    fun self(): AlarmSchedule = this

    /**
     * When alarm.dates is non-null, the day mask is ignored, even if every listed date has passed;
     * in that case the summary is empty.
     */
    fun getRepeatSummary(ctx: Context): String {

        val now = LocalDateTime.now()
        val alarmTime = parseLocalDateTime(alarm.time)
        val time = alarmTime.toLocalTime()
        var summary = emptyString()

        alarm.dates?.let { dates ->
            summary = dates.mapNotNull { dateRange ->
                if (dateRange.contains(":")) {
                    // Each entry is either a "start:end" range or a single ISO date; only the
                    // first two parts after splitting on ":" are used.
                    val (startStr, endStr) = dateRange.split(":")

                    val start = LocalDate.parse(startStr).atTime(time)
                    val end = LocalDate.parse(endStr).atTime(time)

                    // A range drops out once its end day at the alarm's time has passed; a single
                    // date drops out the same way below.
                    if (now.isAfter(end)) return@mapNotNull null
                    "${start.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))} - ${
                        end.format(
                            DateTimeFormatter.ofLocalizedDate(
                                FormatStyle.SHORT
                            )
                        )
                    }"
                } else {
                    val date = LocalDate.parse(dateRange).atTime(time)
                    if (now.isAfter(date)) return@mapNotNull null

                    date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
                }
            }.joinToString("\n")
        } ?: run {
            // days is a seven-character mask, Monday first, '1' marking an active day
            val days = alarm.days
            summary = when {
                // The exact weekday and weekend masks are checked before the generic cases, so
                // they win over a list of day names.
                days == "1111100" -> ctx.getString(R.string.weekdays)
                days == "0000011" -> ctx.getString(R.string.weekend)
                days.all { it == '1' } -> ctx.getString(R.string.daily)
                // Index i maps to DayOfWeek.values()[i], Monday first; for example, "1010000"
                // gives "Mon, Wed" in an English locale.
                days.any { it == '1' } -> days.mapIndexed { index, c ->
                    if (c == '1') {
                        DayOfWeek.values()[index]
                            .getDisplayName(TextStyle.SHORT, Locale.getDefault())
                    } else null
                }.filterNotNull().joinToString()

                days.none { it == '1' } -> {
                    // Calendar days between now and the occurrence: an alarm tomorrow morning is
                    // "tomorrow" even when it is less than 24 hours ahead; a time already past
                    // counts as today.
                    val daysDiff = ChronoUnit.DAYS.between(now.toLocalDate(), alarmTime.toLocalDate())

                    if (daysDiff <= 0) ctx.getString(R.string.today)
                    else ctx.getString(R.string.tomorrow)
                }

                else -> ""
            }
        }
        return summary
    }

    /**
     * Returns an absolute epoch-millisecond instant, not a delay. For example, a stored time of
     * 07:30:45 yields the instant of 07:30:00 local time.
     */
    fun executionTimeMillis(): Long {
        val time = parseLocalDateTime(alarm.time)

        // The alarm's date and time on the whole minute, at the offset in effect on that date.
        val executionTime = time.withSecond(0).withNano(0).atZone(ZoneId.systemDefault())
            .toInstant().toEpochMilli()
        AppLogger.logger.log("executionTime() - Time:${alarm.time}, executionTime:$executionTime")

        return executionTime
    }

    /**
     * Despite the name, this returns the reminder instant in epoch milliseconds, not a delay. For
     * example, execution at T with a 900000 ms lead time gives T − 900000; timeUntilReminder
     * subtracts the current time from it.
     */
    fun reminderDelayMillis(): Long {
        val reminderTime = PreferenceStore.getLongPref(
            PrefKeys.ALARM_REMINDER_TIME,
            PremiumUtils.alarmReminderTimeDefault()
        )

        return (executionTimeMillis() - reminderTime)
            .also {
                // The log calls timeUntilExecution, which reads the clock and writes its own log
                // line.
                AppLogger.logger.log("timeUntilExecutionOfReminder() - Time:${alarm.time}, reminderTime:${reminderTime}, timeUntilExecution: ${timeUntilExecution()}, timeUntilExecutionOfReminder:${it}")
            }
    }

    fun getReminderTimeText(): String? {
        // Reminders count as enabled when the preference is unset; null is returned only when the
        // preference is explicitly false.
        if (PreferenceStore.getBooleanOr(PrefKeys.ALARM_REMINDER, true)) {
            val reminderTime = PreferenceStore.getLongPref(
                PrefKeys.ALARM_REMINDER_TIME,
                PremiumUtils.alarmReminderTimeDefault()
            )
            // Works on the local date-time without zone conversion, and integer division drops
            // sub-second lead time. For example, an alarm at 08:00 with 900000 ms gives 07:45.
            val formattedReminderTime = dateTimeToIso(parseLocalDateTime(alarm.time).minusSeconds(reminderTime / 1000))
            AppLogger.logger.log("reminderTime() - Time:${alarm.time}, reminderTime:$reminderTime, formattedReminderTime:${formattedReminderTime}")

            return formattedReminderTime
        } else {
            return null
        }
    }

    fun timeUntilExecution(): Long {
        // Negative once the execution instant has passed.
        val delay = executionTimeMillis() - Instant.now().toEpochMilli()
        AppLogger.logger.log("timeUntilExecutionOfReminder() - Time:${alarm.time}, timeUntilExecution: ${delay}")

        return delay
    }

    fun timeUntilReminder(): Long {
        // Negative once the reminder instant has passed.
        val delay = reminderDelayMillis() - Instant.now().toEpochMilli()
        AppLogger.logger.log("timeUntilExecutionOfReminder() - Time:${alarm.time}, timeUntilExecution: ${delay}")

        return delay
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AlarmSchedule

        if (alarm != other.alarm) return false
        return isCanceled == other.isCanceled
    }

    /**
     * Combines the same two fields that equals compares, so equal schedules have equal hashes.
     */
    override fun hashCode(): Int {
        return alarm.hashCode() * 31 + isCanceled.hashCode()
    }

    /**
     * Shows only the alarm's time and the cancel flag, not the rest of the alarm.
     */
    override fun toString(): String {
        return "AlarmSchedule(alarmTime=${alarm.time}, canceled=$isCanceled)"
    }
}
