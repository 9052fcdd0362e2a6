/*
 * Holds the bed time entries built from one sleep profile.
 */
package schedule

data class BedTimesSchedule(
    val bedTimes: MutableList<BedTimeSchedule> = arrayListOf(),
)
