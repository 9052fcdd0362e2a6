package schedule

import app.theme.DateTimeUtils
import java.time.Instant
import java.time.OffsetDateTime
import wh.a_2

data class BedTimeSchedule(
  val time: String,
  val reminderTime: String?
) {
  val executionTimeMillis: Long
    get() {
      val localDateTime = DateTimeUtils.parseLocalDateTime(time)
      // The offset comes from now, not from the target date. Each with* clamps an invalid day, so
      // setting the day last cannot throw. Nanoseconds of now are kept, so up to 999 ms of the
      // current time carry over.
      val instant = OffsetDateTime.now()
        .withYear(localDateTime.year)
        .withMonth(localDateTime.monthValue)
        .withDayOfMonth(localDateTime.dayOfMonth)
        .withHour(localDateTime.hour)
        .withMinute(localDateTime.minute)
        .withSecond(0)
        .toInstant().toEpochMilli()
      a_2.a.a("executionTime() - Time:$time, executionTime:$instant")
      return instant
    }
  
  val reminderTimeMillis: Long?
    get() {
      return reminderTime?.let {
        // Unlike executionTimeMillis, this keeps the parsed seconds.
        val localDateTime = DateTimeUtils.parseLocalDateTime(it)
        val result = OffsetDateTime.now()
          .withYear(localDateTime.year)
          .withMonth(localDateTime.monthValue)
          .withDayOfMonth(localDateTime.dayOfMonth)
          .withHour(localDateTime.hour)
          .withMinute(localDateTime.minute)
          .withSecond(localDateTime.second)
          .toInstant().toEpochMilli()
        a_2.a.a("executionReminderTime() - Time:$time, executionTime:${result}")
        return@let result
      }
    }
  
  fun getTimeString(): String {
    return time
  }
  
  
  val timeUntilExecution: Long
    get() {
      // Negative once the execution time has passed.
      val timeUntilExecution = executionTimeMillis - Instant.now().toEpochMilli()
      a_2.a.a("timeUntilExecution() - Time:$timeUntilExecution, timeUntilExecution: $timeUntilExecution")
      return timeUntilExecution
    }
  
  val timeUntilReminder: Long
    get() {
      // This works out to execution minus reminder, e.g. 22:00 and 21:30 give 1,800,000 ms. With
      // no reminder it is the execution epoch millis. The two now() calls may differ by a few ms.
      val reminderTime = reminderTimeMillis ?: 0
      val timeUntilReminder = reminderTime - Instant.now().toEpochMilli()
      val timeUntilExecutionOfReminder = timeUntilExecution - timeUntilReminder
      a_2.a.a("timeUntilExecutionOfReminder() - Time:$time, reminderTime:$timeUntilReminder, timeUntilExecution: $timeUntilExecution, timeUntilExecutionOfReminder:$timeUntilExecutionOfReminder")
      return timeUntilExecutionOfReminder
    }
  
  override fun toString(): String {
    return "SleepRoutineSchedule(id=${getTimeString()}, time=$time, reminderTime=$reminderTime)"
  }
}
