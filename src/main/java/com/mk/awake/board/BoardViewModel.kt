/*
 * Backs a board screen for bed times and wake-up alarms: it exposes repository LiveData, picks the
 * bed time and alarm active on a selected weekday, and merges alarm and bed-time schedules into
 * one flat list of day headers and events. Every write runs on ioDispatcher inside viewModelScope
 * and is followed by a reschedule through AlarmScheduler or BedTimeScheduler. Most alarm edits
 * cancel the scheduled alarms before writing. It also binds to SleepModeService and publishes the
 * connection state in serviceConnected. Change the weekday through setSelectedDayIndex so the
 * selected items are recomputed.
 */
package com.mk.awake.board

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.FirebaseRepository
import app.theme.DateTimeUtils
import app.theme.LiveDataHolder
import app.theme.observeOnce
import app.theme.zip
import app.upcoming.EventType
import app.upcoming.UpcomingEvent
import app.upcoming.UpcomingGroup
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.BedTime
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.sleep_mode.service.SleepModeService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import schedule.AlarmSchedule
import schedule.AlarmScheduler
import schedule.AlarmsSchedule
import schedule.BedTimeSchedule
import schedule.BedTimeScheduler
import schedule.BedTimesSchedule
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class BoardViewModel(
    private val repo: FirebaseRepository,
    private val alarmsScheduler: AlarmScheduler,
    private val bedTimeScheduler: BedTimeScheduler,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {
    /**
     * Used by updateWakeUpAlarmDays, so a call cancels its own still-running launch.
     */
    private var job: Job = SupervisorJob()
    /**
     * Plays the same role as job, but for updateBedTimeDays, so a newer days change cancels a
     * bed-time update that is still running.
     */
    private var bedTimeDaysJob: Job = SupervisorJob()

    private var sleepModeService: SleepModeService? = null
    /**
     * Guards both bind and unbind, so a repeated bind or unbind call does nothing.
     */
    private var bound = false

    val bedTimes: MutableLiveData<List<BedTime>> = repo.getBedTimes()
    val selectedBedTime = MutableLiveData<BedTime>()
    /**
     * DayOfWeek.ordinal runs from 0 for Monday to 6 for Sunday. It is used as a character index
     * into each item's days string.
     */
    private var selectedDayIndex = LocalDateTime.now().dayOfWeek.ordinal

    val sleepProfile: MutableLiveData<SleepProfile> = repo.observeSleepProfile()
    val alarms: MutableLiveData<List<Alarm>> = repo.getAutoCreatedAlarms()
    val wakeUpAlarm = MutableLiveData<Alarm>()

    fun observeBedTimes() {
        // Picks the first bed time whose days character at selectedDayIndex is '1'. On a
        // Wednesday, index 2 matches "0010000". With no match, find returns null and the selection
        // is cleared.
        bedTimes.observeOnce { bedTimesResult ->
            selectedBedTime.value = bedTimesResult.find {
                it.days[selectedDayIndex] == '1'
            }
        }
    }

    fun observeAlarms() {
        // Same selection as observeBedTimes, applied to alarms. A null list also yields a null
        // wakeUpAlarm.
        alarms.observeOnce { alarmsResult ->
            wakeUpAlarm.value = alarmsResult?.find {
                it.days[selectedDayIndex] == '1'
            }
        }
    }

    /**
     * Each call builds a new zip and map chain and attaches the observer under the given lifecycle
     * owner. The whole list is rebuilt on every emission of either schedule.
     */
    fun observeBoardItems(viewLifecycleOwner: LifecycleOwner, observer: Observer<in List<Any>>) {
        val combined: LiveData<Pair<AlarmsSchedule?, BedTimesSchedule?>> = zip(
            alarmsScheduler.getAlarmSchedule(),
            bedTimeScheduler.observeBedTimes()
        )

        Transformations.map(combined) { pair ->
            buildBoardItems(pair)
        }.observe(viewLifecycleOwner, observer)
    }

    fun observeSchedules() {
        observeBedTimes()
        observeAlarms()
    }

    fun createBedTime() {
        // Uses today's date at 21:00. The days value "0000000" leaves the new bed time active on
        // no weekday, so observeBedTimes will not select it until its days are set.
        val time = LocalDateTime.now().withHour(21).withMinute(0).withSecond(0)
        val timeAsString = DateTimeUtils.dateTimeToIso(time)
        val bedTime = BedTime(timeAsString, "0000000")
        // Reschedules whatever the save result was, whereas createWakeUpAlarm reschedules only
        // after a successful save.
        viewModelScope.launch(ioDispatcher) {
            repo.saveBedTime(bedTime)
            bedTimeScheduler.rescheduleBedTimes()  // Reschedule alarms
        }
    }

    fun createWakeUpAlarm() {
        val time = LocalDateTime.now().withHour(7).withMinute(0).withSecond(0)
        val timeAsString = DateTimeUtils.dateTimeToIso(time)
        val alarm = Alarm(on = true, time = timeAsString, autoCreated = true)

        viewModelScope.launch(ioDispatcher) {
            val saveResult = repo.saveAlarm(alarm)
            if (saveResult.isSuccess) {
                alarmsScheduler.rescheduleAlarms()  // Reschedule alarms
            }
        }
    }

    fun deleteBedTime(id: String) {
        viewModelScope.launch(ioDispatcher) {
            repo.deleteBedTime(id)
            bedTimeScheduler.rescheduleBedTimes()  // Reschedule alarms
        }
    }

    fun deleteWakeUpAlarm(id: String) {
        viewModelScope.launch(ioDispatcher) {
            // Existing alarms are cancelled before the delete. If the delete fails, they are
            // rescheduled as they were.
            alarmsScheduler.cancelAlarms() // Cancel all alarm before reschedule
            repo.deleteAlarm(id)
            alarmsScheduler.rescheduleAlarms()  // Reschedule alarms
        }
    }

    fun updateAlarmTime(id: String, time: String) {
        viewModelScope.launch(ioDispatcher) {
            // Cancel first so the old time does not stay scheduled. A failed update reschedules
            // the alarms as they were.
            alarmsScheduler.cancelAlarms()
            val updates = mapOf("time" to time)
            repo.updateAlarm(id, updates)
            alarmsScheduler.rescheduleAlarms()  // Reschedule alarms
        }
    }

    fun updateBedTime(id: String, time: String) {
        viewModelScope.launch(ioDispatcher) {
            val updates = mapOf("time" to time)
            // Reschedules only when the repository reports success, so a failed update leaves the
            // current bed-time schedule in place.
            val updateResult = repo.updateBedTime(id, updates)
            if (updateResult.isSuccess) {
                bedTimeScheduler.rescheduleBedTimes()  // Reschedule alarms
            }
        }
    }

    fun updateBedTimeDays(id: String, days: String) {
        // A SupervisorJob stays active until it is cancelled, so this branch runs on every call.
        // It cancels the previous launch and installs a fresh parent, because a cancelled parent
        // would make later launches start cancelled.
        if (bedTimeDaysJob.isActive) {
            bedTimeDaysJob.cancel()
            bedTimeDaysJob = SupervisorJob()
        }
        val updates = mapOf("days" to days)
        viewModelScope.launch(bedTimeDaysJob + ioDispatcher) {
            val updateResult = repo.updateBedTime(id, updates)
            if (updateResult.isSuccess) {
                bedTimeScheduler.rescheduleBedTimes()  // Reschedule alarms
            }
        }
    }

    fun updateWakeUpAlarmDays(id: String, days: String) {
        // Cancel the previous job if it exists
        if (job.isActive) {
            job.cancel()
            job = SupervisorJob()
        }

        viewModelScope.launch(job + ioDispatcher) {
            // Debounce consecutive day changes
            delay(600)
            alarmsScheduler.cancelAlarms()
            val updates = mapOf("days" to days)
            repo.updateAlarm(id, updates)
            alarmsScheduler.rescheduleAlarms()  // Reschedule alarms
        }
    }

    fun setSelectedDayIndex(dayIndex: Int) {
        // dayIndex is used to index the days strings, so it must stay within their length, which
        // is 0 to 6 for seven-character strings.
        selectedDayIndex = dayIndex
        observeSchedules()
    }

    fun getSelectedDayIndex() = selectedDayIndex

    fun setSleepModeService(sleepModeService: SleepModeService) {
        this.sleepModeService = sleepModeService
    }

    fun bindSleepModeService(ctx: Context) {
        if (!bound) {
            Intent(ctx, SleepModeService::class.java).also { intent ->
                bound = ctx.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            }
        }
    }

    fun unbindSleepModeService(ctx: Context) {
        if (bound) {
            ctx.unbindService(serviceConnection)
            bound = false
            sleepModeService = null
            serviceConnected.value = false
        }
    }

    val serviceConnected = LiveDataHolder<Boolean>()
    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // Cast the IBinder and keep the bound service instance.
            val binder = service as SleepModeService.LocalBinder
            setSleepModeService(binder.getService())
            serviceConnected.value = true
        }

        // Android calls this only when the connection is lost, not on unbindService, so
        // unbindSleepModeService clears serviceConnected itself.
        override fun onServiceDisconnected(arg0: ComponentName?) {
            serviceConnected.value = false
        }
    }

    companion object {
        /**
         * Builds the Upcoming view items list:
         *
         * Result structure:
         *  [UpcomingGroup(dayKey, timeKey), UpcomingEvent(...), UpcomingEvent(...), UpcomingEvent(...),
         *   ...
         *   UpcomingGroup(dayKey, timeKey), UpcomingEvent(...), UpcomingEvent(...),
         *   ...
         *   UpcomingGroup(dayKey, timeKey), UpcomingEvent(...), UpcomingEvent(...), UpcomingEvent(...),
         *   ...]
         *
         * @param schedules a pair of alarms schedule and bed times schedule
         *
         * @return the structured view items.
         */
        private fun buildBoardItems(schedules: Pair<AlarmsSchedule?, BedTimesSchedule?>): List<Any> {
            // Group alarms and bed times by the event day
            val alarmsMonthGroup: Map<String, List<AlarmSchedule>>? =
                schedules.first?.onAlarms?.groupBy {
                    // The grouping key is the yyyy-MM-dd text from ISO_DATE. These strings sort in
                    // calendar order, so toSortedMap orders the groups by day.
                    val alarmDateTime = DateTimeUtils.parseLocalDateTime(it.alarm.time)
                    alarmDateTime.format(DateTimeFormatter.ISO_DATE)
                }?.toSortedMap()
            val bedTimesMonthGroup: Map<String, List<BedTimeSchedule>>? =
                schedules.second?.bedTimes?.groupBy {
                    val bedTimeDateTime = DateTimeUtils.parseLocalDateTime(it.getTimeString())
                    bedTimeDateTime.format(DateTimeFormatter.ISO_DATE)
                }?.toSortedMap()
            // Merge the keys from both events lists
            val monthGroupKeys = mutableListOf<String>()
            // Takes the union of both key sets. A day that has both alarms and bed times appears
            // once after toSortedSet.
            alarmsMonthGroup?.keys?.let { monthGroupKeys.addAll(it) }
            bedTimesMonthGroup?.keys?.let { monthGroupKeys.addAll(it) }
            // remove duplicates and sort the day keys
            val monthKeys = monthGroupKeys.toSortedSet()
            // build the list of views data
            val boardItems: MutableList<Any> = mutableListOf()
            // Within each day, a header comes first, then every alarm, then every bed time, each
            // event preceded by its reminder when there is one.
            for (month in monthKeys) {
                val alarms = alarmsMonthGroup?.get(month)
                val bedTimes = bedTimesMonthGroup?.get(month)
                // Use the earliest time among the first bed time and the first alarm as timeKey
                val timeKey = listOfNotNull(
                    bedTimes?.firstOrNull()?.getTimeString(), alarms?.firstOrNull()?.alarm?.time
                ).minByOrNull {
                    // Compares the times as epoch millis. With a bed time at 22:00 and an alarm at
                    // 07:00 on the same day, 07:00 becomes the header's timeKey. "First" means
                    // first in the group's list order, and the day key itself is the fallback.
                    DateTimeUtils.parseInstant(it).toEpochMilli()
                } ?: month

                // Add the day key as upcoming group
                boardItems.add(
                    UpcomingGroup(
                        month,
                        timeKey
                    )
                )
                // Add alarm with it's scheduled reminder for this day
                alarms?.forEach {
                    val self = it.self()
                    val alarmRef = it.alarm
                    val isCanceled = it.isCanceled

                    // The reminder event uses the reminder text as both its id and its time, is
                    // never marked canceled, and is added just before its alarm.
                    val alarmId = self.getReminderTimeText()
                    if (alarmId != null) {
                        boardItems.add(
                            UpcomingEvent(
                                month,
                                alarmId,
                                alarmId,
                                EventType.REMINDER_ALARM,
                                false
                            )
                        )
                    }
                    boardItems.add(
                        UpcomingEvent(
                            month, alarmRef.id, alarmRef.time, EventType.ALARM, isCanceled
                        )
                    )
                }
                // Add bed times with it's scheduled reminder for this day
                bedTimes?.forEach {
                    // Bed-time events use the bed time's time field as their id, the reminder
                    // comes before its bed time, and every bed-time event is added with canceled
                    // set to false.
                    val reminderTime = it.reminderTime
                    if (reminderTime != null) {
                        boardItems.add(
                            UpcomingEvent(
                                month, it.time, reminderTime, EventType.REMINDER_BED_TIME, false
                            )
                        )
                    }
                    boardItems.add(
                        UpcomingEvent(
                            month, it.time, it.getTimeString(), EventType.BED_TIME, false
                        )
                    )
                }
            }
            return boardItems
        }
    }
}
