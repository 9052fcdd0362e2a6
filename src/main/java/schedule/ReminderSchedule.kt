/*
 * Describes a reminder by its alarm type and stored time. It derives the epoch time the reminder
 * runs at and how long it lasts. Equality and hashing use only type and reminderTime.
 */
package schedule

import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.util.concurrent.TimeUnit

class ReminderSchedule(
    val type: AlarmType,
    val reminderTime: Long = 0,
) {
    val executionTime: Long
        get() {
            // The date and time fields are read in UTC and then taken as local time, at the offset
            // in effect on that date. For example, 0 becomes 1970-01-01T00:00 local time, which is
            // -7200000 at +02:00.
            val instantAt = Instant.ofEpochMilli(reminderTime).atOffset(ZoneOffset.UTC)
            val now = instantAt.toLocalDateTime().atZone(ZoneId.systemDefault())

            return now.toInstant().toEpochMilli()
        }

    val typeName: String
        get() {
            return type.name
        }

    val durationMillis: Long
        get() {
            // The when must cover every AlarmType constant. Weekend and weekday types last 7 days
            // (604800000 ms), and NO_ALARMS lasts 24 hours (86400000 ms).
            return when(type) {
                AlarmType.NO_ALARMS_ON_WEEKEND, AlarmType.NO_ALARMS_ON_WEEKDAYS -> {
                    TimeUnit.DAYS.toMillis(7)
                }

                AlarmType.NO_ALARMS -> {
                    TimeUnit.HOURS.toMillis(24)
                }
            }
        }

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
     * executionTime is recomputed here with the current default zone, so the same instance can
     * print differently after a zone change.
     */
    override fun toString() =
        "ReminderSchedule(type=$type, reminderTime=$reminderTime, executionTime=$executionTime)"
}
