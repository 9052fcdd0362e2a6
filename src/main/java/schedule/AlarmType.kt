package schedule

/**
 * Kinds of "no alarms" reminders; the constant name travels in the reminder intent.
 */
enum class AlarmType {
    NO_ALARMS,
    NO_ALARMS_ON_WEEKDAYS,
    NO_ALARMS_ON_WEEKEND,
}
