package app.timetable

/**
 * Row actions of a timetable list (wake-up alarms or bed times), each with the item's id.
 */
interface AlarmPreset {
    /** The time was tapped; [currentTime] is the item's ISO time, for the time picker. */
    fun onTimeChanged(id: String, currentTime: String)

    /** The week days changed to [days] ("1" per selected day, Monday first). */
    fun onDaysChanged(id: String, days: String)

    /** Open the item's detail page. */
    fun onToggle(id: String)

    fun onDelete(id: String)

    /** The "create" row was tapped. */
    fun onCreate()
}
