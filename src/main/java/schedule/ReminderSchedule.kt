package schedule

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

class ReminderSchedule(
    val type: AlarmType,
    val reminderTime: Long = 0,
) {
    val executionTime: Long
        get() {
            // The date and time fields are read in UTC and then set on the current local time. For
            // example, 0 becomes 1970-01-01T00:00 at the current offset, which is -7200000 at
            // +02:00. Sub-second precision comes from now.
            val instantAt = Instant.ofEpochMilli(reminderTime).atOffset(ZoneOffset.UTC)
            val now = OffsetDateTime.now()
                .withYear(instantAt.year)
                .withMonth(instantAt.monthValue)
                .withDayOfMonth(instantAt.dayOfMonth)
                .withHour(instantAt.hour)
                .withMinute(instantAt.minute)
                .withSecond(instantAt.second)

            return now.toInstant().toEpochMilli()
        }

    val typeName: String
        get() {
            return type.name
        }

    val durationMillis: Long
        get() {
            // The weekend and weekday types span a week. NO_ALARMS spans one day.
            return when(type) {
                AlarmType.NO_ALARMS_ON_WEEKEND, AlarmType.NO_ALARMS_ON_WEEKDAYS -> {
                    TimeUnit.DAYS.toMillis(7)
                }

                AlarmType.NO_ALARMS -> {
                    TimeUnit.HOURS.toMillis(24)
                }
            }
        }

    /**
     * executionTime is left out because it depends on the current time.
     */
    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(javaClass != other?.javaClass) return false

        other as ReminderSchedule

        if(type != other.type) return false
        if(reminderTime != other.reminderTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + reminderTime.hashCode()
        return result
    }

    /**
     * executionTime is recomputed on each call, so the output can vary.
     */
    override fun toString() =
        "ReminderSchedule(type=$type, reminderTime=$reminderTime, executionTime=$executionTime)"
}
