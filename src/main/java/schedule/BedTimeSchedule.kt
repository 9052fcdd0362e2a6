/*
 * Turns a bedtime string and an optional reminder string into epoch milliseconds in the device's
 * time zone, and into the time left until each.
 */
package schedule

import app.theme.DateTimeUtils
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import timber.log.Timber

data class BedTimeSchedule(
  val time: String,
  val reminderTime: String?
) {
  /**
   * For example, a parsed 22:30:45 yields 22:30:00.000 local time; every read parses time again
   * and logs.
   */
  val executionTimeMillis: Long
    get() {
      val localDateTime = DateTimeUtils.parseLocalDateTime(time)
      // The bedtime on the whole minute, at the offset in effect on its date.
      val instant = localDateTime.withSecond(0).withNano(0).atZone(ZoneId.systemDefault())
        .toInstant().toEpochMilli()
      Timber.d("executionTime() - Time:$time, executionTime:$instant")
      return instant
    }
  
  val reminderTimeMillis: Long?
    get() {
      return reminderTime?.let {
        val localDateTime = DateTimeUtils.parseLocalDateTime(it)
        // Unlike the bedtime, only nanoseconds are dropped here, so seconds are kept.
        val result = localDateTime.withNano(0).atZone(ZoneId.systemDefault())
          .toInstant().toEpochMilli()
        Timber.d("executionReminderTime() - Time:$time, executionTime:${result}")
        return@let result
      }
    }
  
  fun getTimeString(): String {
    return time
  }
  
  
  val timeUntilExecution: Long
    get() {
      // Negative once the bedtime has passed; each read uses the current clock.
      val timeUntilExecution = executionTimeMillis - Instant.now().toEpochMilli()
      Timber.d("timeUntilExecution() - Time:$timeUntilExecution, timeUntilExecution: $timeUntilExecution")
      return timeUntilExecution
    }
  
  val timeUntilReminder: Long
    get() {
      // Time from now until the reminder; negative once it has passed. With no reminder it is
      // negative too.
      val reminderTime = reminderTimeMillis ?: 0
      val timeUntilReminder = reminderTime - Instant.now().toEpochMilli()
      val timeUntilExecutionOfReminder = timeUntilExecution - timeUntilReminder
      Timber.d("timeUntilExecutionOfReminder() - Time:$time, reminderTime:$timeUntilReminder, timeUntilExecution: $timeUntilExecution, timeUntilExecutionOfReminder:$timeUntilExecutionOfReminder")
      return timeUntilReminder
    }
  
  override fun toString(): String {
    return "SleepRoutineSchedule(id=${getTimeString()}, time=$time, reminderTime=$reminderTime)"
  }
}
