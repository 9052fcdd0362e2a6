package app.timetable

/**
 * What a timetable list shows: wake-up alarms or bed times.
 */
enum class ReminderScheduler { WAKEUP, BEDTIME }
