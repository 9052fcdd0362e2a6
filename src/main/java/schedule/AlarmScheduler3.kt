/*
 * Builds the upcoming alarm and bed-time schedules, measured from the moment each build starts.
 * buildAlarmSchedule walks recurring alarms day by day through a weekday flag string, then expands
 * alarms with date lists through createAlarmForDate, and finally sorts every entry by its time
 * text. buildSleepSchedule walks the same weekday cycle for a sleep profile, picking one bed time
 * per day and an optional reminder before it. The comparators order items by comparing time
 * strings as text.
 */
package schedule

import app.theme.DateTimeUtils
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.util.hasNoDays
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import logging.AppLogger

object AlarmScheduler3 {
    /**
     * A null list is the only case that returns null; an empty list gives an empty schedule.
     * Recurring alarms yield entries for matching days within daysCount days, counting today as
     * day 0. Dated alarms yield one entry for each listed date that has not yet passed.
     */
    fun buildAlarmSchedule(alarms: List<Alarm>?, daysCount: Int = 8): AlarmsSchedule? {

        AppLogger.log("AlarmsSchedule(): Start with ${alarms?.size ?: 0} alarms.")

        if (alarms == null) {
            AppLogger.log("AlarmsSchedule(): End")
            AppLogger.log("AlarmsSchedule(): ________________")
            AppLogger.log("AlarmsSchedule(): ________________")
            return null
        }

        val currentDatetime = LocalDateTime.now()
        val schedules = mutableListOf<AlarmSchedule>()
        // Holds the ids of alarms with no weekdays that were already scheduled once, so later days
        // skip them and such an alarm appears only at its next occurrence.
        val completedAlarms = mutableListOf<Any?>()
        // Weekday ordinal with Monday as 0 and Sunday as 6; each alarm's days string is indexed
        // the same way, one character per weekday.
        val startDayIndex = LocalDateTime.now().dayOfWeek.ordinal

        // Start with simple recurring alarms
        val simpleAlarms = alarms.filter { it.dates == null }
        if (simpleAlarms.isNotEmpty()) {

            // For every following day
            for (i in 0 until daysCount) {

                // Example for the wrap below: on a Saturday (5) with i = 3 the sum is 8, which
                // becomes 1, Tuesday. Because of i % 7, day 7 maps back to today's weekday, one
                // week ahead.
                val plus = i.toLong()
                val date = LocalDate.now()
                val checkedDate =
                    date.plusDays(plus).format(DateTimeFormatter.ISO_DATE)

                // Schedule from current day
                val currentDayIndex: Int = startDayIndex.plus(i % 7)

                // Ensure the circular pipeline
                val dayIndex =
                    if (currentDayIndex >= 7) {
                        currentDayIndex - 7
                    } else {
                        currentDayIndex
                    }

                // Alarms to check in this day
                val alarmsInDay = simpleAlarms
                    .filter { alarm ->
                        alarm.days[dayIndex] == '1' || alarm.days.all { it == '0' }
                    }
                    .sortedWith(AlarmTimeComparator())

                // Do check all alarms in this day
                AppLogger.log("AlarmsSchedule(): Check alarms at $checkedDate, ${DayOfWeek.values()[dayIndex]}  - alarms:${alarmsInDay.map { it.id }}")
                // An alarm whose days are all '0' matches every weekday here; the completed check
                // below limits it to a single entry.
                alarmsInDay.forEach { original ->

                    val alarm = original.copy()
                    // Works on a copy so that rewriting its time leaves the input alarm's time
                    // text to be parsed again on later days; only its hour and minute are used.
                    val time = DateTimeUtils.parseLocalDateTime(alarm.time)
                    // Seconds and nanos are cleared so each entry falls on a whole minute, and
                    // plusDays moves it to the day being checked.
                    val alarmTime = LocalDateTime.now()
                        .withHour(time.hour)
                        .withMinute(time.minute)
                        .withSecond(0)
                        .withNano(0)
                        .plusDays(plus)
                    alarm.time = DateTimeUtils.dateTimeToIso(alarmTime)

                    // Only today's pass can hold past times. On day 7 the weekday equals today's
                    // but the time is a week ahead, so nothing is skipped. A skipped no-weekday
                    // alarm is not yet marked completed, so if its time has passed today it is
                    // scheduled tomorrow instead.
                    if (dayIndex == startDayIndex && alarmTime.isBefore(currentDatetime)) {
                        // Only if day is the current day
                        // Skip the alarms before the current time
                        AppLogger.log("AlarmsSchedule(): Alarm will not be added in schedule, id:${alarm.id}")
                        return@forEach
                    }

                    if (!completedAlarms.contains(alarm.id)) {

                        // Save the nearest alarm
                        AppLogger.log(
                            "AlarmsSchedule(): Save alarm in schedule: ${
                                DateTimeUtils.parseLocalDateTime(alarm.time)
                                    .format(DateTimeFormatter.ISO_DATE_TIME)
                            },id:${alarm.id}"
                        )
                        schedules.add(AlarmSchedule(alarm))
                    }

                    // If no weekdays is set, schedule only once
                    if (original.hasNoDays()) {
                        // Marking happens after the add, so the first day on which the alarm was
                        // kept becomes its only entry.
                        completedAlarms.add(original.id)
                    }
                }
            }
        }

        // Specific date alarms
        val specificDateAlarms = alarms.filter { it.dates != null }
        // Each dated alarm is handled once rather than once per day, and its weekday string plays
        // no part.
        specificDateAlarms.forEach { original ->

            val time = DateTimeUtils.parseLocalDateTime(original.time)
            // Only hour and minute are taken here; the date comes from each listed date in
            // createAlarmForDate.
            val alarmTime = LocalTime.now()
                .withHour(time.hour)
                .withMinute(time.minute)
                .withSecond(0).withNano(0)

            // An empty date list switches the input alarm itself off and adds it with its original
            // time text.
            if (original.dates?.isEmpty() == true) {

                // Switch alarm off
                original.on = false
                schedules.add(AlarmSchedule(original))
            } else {

                val dates = mutableListOf<LocalDate>()
                original.dates?.forEach { element ->

                    // Check if single date alarm or in a date range
                    if (element.contains(":")) {

                        // An element holding a colon is read as start:end; a date in the default
                        // ISO form carries no colon of its own.
                        val dateArray = element.split(":")

                        val startDate = LocalDate.parse(dateArray[0])
                        // The range is inclusive: dates five days apart give between = 4, plus 1,
                        // so 5 dates. If the end comes before the start, the count is zero or less
                        // and the element adds nothing. The local daysCount hides the parameter of
                        // the same name.
                        val endDate = LocalDate.parse(dateArray[1])

                        // Calculate number of days in range
                        val daysCount = ChronoUnit.DAYS.between(startDate, endDate).toInt() + 1

                        // Add all dates between the ranges
                        for (i in 0 until daysCount) {
                            val date = startDate.plusDays(i.toLong())
                            dates.add(date)
                        }
                    } else {
                        val date = LocalDate.parse(element)
                        dates.add(date)
                    }
                }

                // Assign the alarms to date
                val schedulesByDates: List<AlarmSchedule?> = dates.map {
                    createAlarmForDate(alarmTime, original, currentDatetime, it)
                }
                // Also true when dates ended up empty, for example from reversed ranges only; then
                // the alarm is switched off just as when every date has passed.
                if (schedulesByDates.all { it == null }) {
                    // Switch alarm off
                    original.on = false
                    schedules.add(AlarmSchedule(original))
                } else {
                    schedules.addAll(schedulesByDates.filterNotNull())
                }
            }
        }

        // Recurring and dated entries are merged into one timeline ordered by their ISO time text.
        if (schedules.size > 1) {
            // Sort by date time of schedule, ascending
            schedules.sortWith(ScheduleTimeComparator())
        }

        val schedule = AlarmsSchedule(schedules)
        // Keeps the full input list beside the expanded entries, including alarms that produced
        // none.
        schedule.rawAlarms = alarms

        AppLogger.log("AlarmsSchedule(): End")
        AppLogger.log("AlarmsSchedule(): ________________")
        AppLogger.log("AlarmsSchedule(): ________________")

        return schedule
    }

    /**
     * Returns null when date plus time lies before currentDatetime; a time equal to it still
     * counts as upcoming. The returned copy carries the concrete ISO time.
     */
    private fun createAlarmForDate(
        alarmTime: LocalTime,
        source: Alarm,
        currentDatetime: LocalDateTime,
        date: LocalDate
    ): AlarmSchedule? {
        val time = alarmTime.atDate(date)

        val alarmTimeDate = DateTimeUtils.dateTimeToIso(time)
        val alarm = source.copy()
        alarm.time = alarmTimeDate
        return if (!time.isBefore(currentDatetime)) {
            AlarmSchedule(alarm)
        } else {
            null
        }
    }

    /**
     * Returns null when the profile is not set up. Otherwise it gives at most one bed time per day
     * over daysQty days starting today, dropping today's if it has already passed.
     */
    fun buildSleepSchedule(sleepProfile: SleepProfile, daysQty: Int = 3): BedTimesSchedule? {

        if (!sleepProfile.isSetUp) {
            AppLogger.log("SleepProfileSchedule(): Does not start. Sleep Profile is not setup.")
            AppLogger.log("SleepProfileSchedule(): End")
            AppLogger.log("SleepProfileSchedule(): ________________")
            AppLogger.log("SleepProfileSchedule(): ________________")
            return null
        }

        AppLogger.log("SleepProfileSchedule(): Start with ${sleepProfile.bedTimes.size} bed times.")

        val schedules = mutableListOf<BedTimeSchedule>()
        val startDayIndex = LocalDateTime.now().dayOfWeek.ordinal

        // For every following day
        for (i in 0 until daysQty) {

            val plus = i.toLong()
            val date = LocalDate.now()
            val checkedDate =
                date.plusDays(plus).format(DateTimeFormatter.ISO_DATE)

            // Schedule from current day
            val currentDayIndex: Int = startDayIndex.plus(i % 7)

            // Ensure the circular pipeline
            val dayIndex =
                if (currentDayIndex >= 7) {
                    currentDayIndex - 7
                } else {
                    currentDayIndex
                }

            // Takes the first entry whose flag is set for this weekday, so when two entries share
            // a day, the earlier one in the list wins.
            val bedTimeEntry = sleepProfile.bedTimes.firstOrNull { entryByDay ->
                entryByDay.days[dayIndex] == '1'
            }

            // Check the bed time of this day
            AppLogger.log("SleepProfileSchedule(): Check bed time at $checkedDate, ${DayOfWeek.values()[dayIndex]}  - bed time:$bedTimeEntry")
            if (bedTimeEntry != null) {

                val time = DateTimeUtils.parseLocalDateTime(bedTimeEntry.time)
                val bedTime = LocalDateTime.now(ZoneId.systemDefault())
                    .withHour(time.hour)
                    .withMinute(time.minute)
                    .withSecond(0)
                    .withNano(0)
                    .plusDays(plus)

                val bedTimeIso = DateTimeUtils.dateTimeToIso(bedTime)

                // Check if a reminder time should be added
                var reminderTimeIso: String? = null
                val reminder = sleepProfile.reminderTime
                if (reminder != null) {

                    // Reminder time is given in milliseconds
                    val reminderDateTime = bedTime.minusSeconds(reminder / 1000)

                    reminderTimeIso = DateTimeUtils.dateTimeToIso(reminderDateTime)
                }

                // Attaching and then removing the UTC offset returns the same wall-clock value, so
                // this is local now, matching how bedTime was built.
                val currentDatetime: LocalDateTime =
                    LocalDateTime.now().atOffset(ZoneOffset.UTC).toLocalDateTime()

                //If today, skip past times from current time
                if (dayIndex != startDayIndex || !bedTime.isBefore(currentDatetime)) {
                    AppLogger.log("SleepProfileSchedule(): Save bed time in schedule: ${bedTime.format(DateTimeFormatter.ISO_DATE_TIME)}")
                    // Save the upcoming bed times
                    schedules.add(BedTimeSchedule(bedTimeIso, reminderTimeIso))
                }
            }
        }

        if (schedules.size > 1) {
            // Sort by bed time, ascending
            schedules.sortWith(SleepEntryComparator())
        }

        val schedule = BedTimesSchedule(schedules)

        AppLogger.log("SleepProfileSchedule(): End")
        AppLogger.log("SleepProfileSchedule(): ________________")
        AppLogger.log("SleepProfileSchedule(): ________________")

        return schedule
    }

    /**
     * Orders bed times by the value of getTimeString through compareValues, where null sorts
     * before any non-null value.
     */
    class SleepEntryComparator : Comparator<BedTimeSchedule> {
        override fun compare(first: BedTimeSchedule, second: BedTimeSchedule): Int {
            return compareValues(first.getTimeString(), second.getTimeString())
        }
    }

    /**
     * Compares the stored time strings as text; it is used only to order alarms within one day
     * before their times are rewritten.
     */
    class AlarmTimeComparator : Comparator<Alarm> {
        override fun compare(first: Alarm, second: Alarm): Int {
            return compareValues(first.time, second.time)
        }
    }

    /**
     * Compares the ISO time text each entry received while it was built, with null placed before
     * any non-null value.
     */
    class ScheduleTimeComparator : Comparator<AlarmSchedule> {
        override fun compare(first: AlarmSchedule, second: AlarmSchedule): Int {
            return compareValues(first.alarm.time, second.alarm.time)
        }
    }
}
