/*
 * Exposes alarm, bed-time and countdown state for an alarms screen and turns user actions into
 * repository writes followed by scheduler calls. The scheduler's alarm schedule is zipped with the
 * repository's bed times, passed through mergeSchedules (which may start a lookup of other
 * devices), and grouped by buildAlarmGroups into alarmGroups. Deletes, creates and duplicates run
 * on viewModelScope and reach the scheduler only after the repository reports success. At most one
 * countdown job is kept at a time. Service binding is tracked in the bound flag, so bindToService
 * and unbindFromService are meant to be called in pairs.
 */
package com.mk.awake.alarms

import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cc.AlarmGroups
import app.theme.DateTimeUtils
import app.theme.LiveDataHolder
import app.theme.ViewExtensions
import app.theme.zip
import com.mk.awake.alarm_splash.service.AlarmSplashReceiver
import com.mk.awake.alarm_splash.service.AlarmSplashService
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.BedTime
import com.mk.awake.data.models.Device
import com.mk.awake.util.DeviceFilter
import schedule.AlarmSchedule
import schedule.AlarmScheduler
import schedule.AlarmsSchedule
import schedule.BedTimeScheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.firebase.FirebaseRepository
import logging.AppLogger
import java.time.LocalDateTime

/**
 * ioDispatcher carries repository and scheduler work, while mainDispatcher runs the device lookup
 * and the createAlarmIn callback.
 */
class AlarmsViewModel(
    private val app: Context,
    private val repo: FirebaseRepository,
    private val alarmScheduler: AlarmScheduler,
    private val bedTimeScheduler: BedTimeScheduler,
    private val ioDispatcher: CoroutineDispatcher,
    private val mainDispatcher: CoroutineDispatcher
) : ViewModel() {

    companion object {

        /**
         * Yields null both when there is no schedule and when it has no active alarms.
         */
        private fun firstActiveSchedule(schedules: AlarmsSchedule?): AlarmSchedule? {
            return schedules?.activeAlarms?.firstOrNull()
        }

        /**
         * Sorts every alarm once with the combined comparator, then splits the result into four
         * groups and re-sorts each group by ascending execution time. Because sortedWith is
         * stable, the first sort only decides the order of alarms whose execution times tie. Each
         * alarm lands in exactly one group: auto-created; nap but not auto-created; on with
         * neither flag; off with neither flag. A null alarm list gives four null groups, and a
         * null bed-time list gives null bed times.
         */
        private fun buildAlarmGroups(pair: Pair<List<AlarmSchedule>?, List<BedTime>?>): AlarmGroups {
            val alarms = pair.first
            val bedTimes = pair.second

            // Arguments are swapped, so true sorts before false and auto-created alarms come
            // first.
            val byAutoCreatedDesc = Comparator<AlarmSchedule> { x, y ->
                compareValues(y.alarm.autoCreated, x.alarm.autoCreated)
            }
            // Auto-created first, then enabled ones, then the latest execution time first.
            val autoFirstByOn = Comparator<AlarmSchedule> { x, y ->
                byAutoCreatedDesc.then(
                    Comparator<AlarmSchedule> { x1, y1 ->
                        compareValues(y1.alarm.on, x1.alarm.on)
                    }
                ).then(
                    Comparator<AlarmSchedule> { x2, y2 ->
                        compareValues(y2.executionTimeMillis(), x2.executionTimeMillis())
                    }
                ).compare(x, y)
            }
            // Earliest execution first; this is the order each group is finally shown in.
            val byExecutionTimeAsc = Comparator<AlarmSchedule> { x, y ->
                compareValues(x.executionTimeMillis(), y.executionTimeMillis())
            }
            // Parses both time strings on every comparison rather than caching the instants.
            val byParsedInstantAsc = Comparator<BedTime> { x, y ->
                compareValues(
                    DateTimeUtils.parseInstant(x.time).toEpochMilli(),
                    DateTimeUtils.parseInstant(y.time).toEpochMilli()
                )
            }
            val regular = alarms?.sortedWith(autoFirstByOn)
            val autoAlarms = regular
                ?.toMutableList()
                ?.filter { it.alarm.autoCreated }
                ?.sortedWith(byExecutionTimeAsc)
                ?.toMutableList()
            val napAlarms = regular
                ?.toMutableList()
                ?.filter { it.alarm.nap && !it.alarm.autoCreated }
                ?.sortedWith(byExecutionTimeAsc)
                ?.toMutableList()
            val enabledAlarms = regular
                ?.toMutableList()
                ?.filter { it.alarm.on && it.alarm.nap.not() && it.alarm.autoCreated.not() }
                ?.sortedWith(byExecutionTimeAsc)
                ?.toMutableList()
            val disabledAlarms = regular
                ?.toMutableList()
                ?.filter { it.alarm.on.not() && it.alarm.nap.not() && it.alarm.autoCreated.not() }
                ?.sortedWith(byExecutionTimeAsc)
                ?.toMutableList()
            val sortedBedTimes = bedTimes?.sortedWith(byParsedInstantAsc)

            return AlarmGroups(autoAlarms, napAlarms, enabledAlarms, disabledAlarms, sortedBedTimes)
        }
    }

    /**
     * Follows the scheduler's schedule and shows only its first active alarm, or null.
     */
    val nextAlarm: LiveData<AlarmSchedule?> =
        Transformations.map(alarmScheduler.getAlarmSchedule()) { firstActiveSchedule(it) }

    private val bedTimes: MutableLiveData<List<BedTime>> = repo.getBedTimes()

    /**
     * These Unit values act as one-shot signals, posted from mergeSchedules and
     * loadDevicesWithAlarms.
     */
    val deviceList = MutableLiveData<List<Device>>()
    val deviceLoadDone = MutableLiveData<Unit>()
    val devicesFound = MutableLiveData<Unit>()
    val noDevices = MutableLiveData<Unit>()
    val onAlarmsAvailable = MutableLiveData<Unit>()

    /**
     * Holds the id of the alarm being counted down, or ViewExtensions.emptyString() when none is
     * counting.
     */
    val countDownId = LiveDataHolder<String>()
    val countDownText = MutableLiveData<String?>()
    lateinit var service: AlarmSplashService
    var pending: Boolean = false
    /**
     * Kept so that a new countdown, or cancelCountDown, can stop the previous loop.
     */
    private var countDownJob: Job? = null
    var selectedDevice: Device? = null

    /**
     * mergeSchedules runs for every value of the zipped source, so its side effects repeat each
     * time the schedule or the bed times change.
     */
    private val alarmsAndBedTimes: LiveData<Pair<List<AlarmSchedule>?, List<BedTime>?>> =
        Transformations.map(alarmScheduler.getAlarmSchedule().zip(bedTimes)
        ) { mergeSchedules(it) }

    val alarmGroups: LiveData<AlarmGroups> =
        Transformations.map(alarmsAndBedTimes) { buildAlarmGroups(it) }

    // Without enabled alarms on this device, look for alarms on the user's other devices.
    private fun mergeSchedules(pair: Pair<AlarmsSchedule?, List<BedTime>?>): Pair<List<AlarmSchedule>?, List<BedTime>?> {
        val schedule = pair.first
        val bedTimesList = pair.second
        // With at least one enabled alarm, onAlarmsAvailable is posted. Otherwise a device lookup
        // is launched. Either way the unique alarms are returned, or null when there is no
        // schedule.
        val alarms = if (schedule != null && schedule.onAlarms.isNotEmpty()) {
            onAlarmsAvailable.postValue(Unit)
            schedule.uniqueAlarms
        } else {
            loadDevicesWithAlarms()
            schedule?.uniqueAlarms
        }
        return Pair(alarms, bedTimesList)
    }

    private var bound = false

    /**
     * Runs on mainDispatcher and does nothing unless isRecentlyCreated returns true for the
     * fetched devices, a fresh Device() and 7. When hasOnlyAlarmDevices holds, deviceLoadDone is
     * posted, followed by either devicesFound with the list or noDevices. Otherwise alarms are
     * copied from the first other device, and noDevices is posted if there is none.
     */
    private fun loadDevicesWithAlarms() {
        viewModelScope.launch(mainDispatcher) {
            val devices = repo.getDevicesWithAlarms()
            if (DeviceFilter.INSTANCE.isRecentlyCreated(devices, Device(), 7)) {
                if (DeviceFilter.INSTANCE.hasOnlyAlarmDevices(devices, Device())) {
                    deviceLoadDone.postValue(Unit)
                    val alarmDevice = DeviceFilter.INSTANCE.findDevicesWithAlarms(devices)
                    if (alarmDevice.isNotEmpty()) {
                        devicesFound.postValue(Unit)
                        deviceList.postValue(alarmDevice)
                    } else {
                        noDevices.postValue(Unit)
                    }
                } else {
                    val currentDevice = Device()
                    val other = DeviceFilter.INSTANCE.findOtherDevices(devices, currentDevice)
                    if (!other.isNullOrEmpty()) {
                        val nextDevice = other.first()
                        // Rescheduling is handed to copyDevice as its completion callback instead
                        // of being called straight after the copy.
                        repo.copyDevice(currentDevice, nextDevice) { alarmScheduler.rescheduleAlarms() }
                    } else {
                        noDevices.postValue(Unit)
                    }
                }
            }
        }
    }

    fun onAlarmSelected(alarm: Alarm) {
    }

    /**
     * Does nothing while selectedDevice is null, so a device has to be chosen first.
     */
    fun transferAlarmsFromSelected() {
        selectedDevice?.let { selected ->
            val currentDevice = Device()
            repo.copyDevice(currentDevice, selected) { alarmScheduler.rescheduleAlarms() }
        }
    }

    /**
     * If the repository delete fails, the scheduled alarm stays in place.
     */
    fun deleteAlarm(alarm: Alarm) {
        viewModelScope.launch(ioDispatcher) {
            val result = repo.deleteAlarm(alarm.id)
            if (result.isSuccess) {
                alarmScheduler.cancelAlarm(alarm)
            }
        }
    }

    fun deleteBedTime(bedTime: BedTime) {
        viewModelScope.launch(ioDispatcher) {
            val result = repo.deleteBedTime(bedTime.id)
            if (result.isSuccess) {
                // All bed times are rescheduled rather than only the deleted one being cancelled.
                bedTimeScheduler.rescheduleBedTimes()
            }
        }
    }

    /**
     * Cancelling the old job first leaves a single loop posting values. Since schedule never
     * changes inside the loop, a non-null schedule keeps it ticking every second until it is
     * cancelled. While time remains, the formatted duration and the alarm id are posted. Once the
     * time has passed, null text and the empty id are posted instead, and the loop keeps running.
     */
    fun startCountDown(schedule: AlarmSchedule?) {
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch(ioDispatcher) {
            while (schedule != null) {
                val result = if (schedule.timeUntilExecution().compareTo(0) > 0) {
                    countDownText.postValue(DateTimeUtils.formatDurationSpans(schedule.timeUntilExecution(), false).toString())
                    schedule.alarm.id
                } else {
                    countDownText.postValue(null)
                    ViewExtensions.emptyString()
                }
                countDownId.postValue(result)
                delay(1000)
            }
            // Reached only when startCountDown was given a null schedule.
            countDownText.postValue(null)
            countDownId.postValue(ViewExtensions.emptyString())
        }
    }

    fun cancelCountDown() {
        // Clears the id before cancelling, so observers stop the countdown even if a last tick is
        // still pending.
        countDownId.postValue(ViewExtensions.emptyString())
        countDownJob?.cancel()
        countDownJob = null
        AppLogger.log("cancelCountDown()")
    }

    /**
     * After a 250 ms delay, clears any cancelled-occurrence record for the alarm and stores the
     * new enabled flag, and only then updates the scheduler.
     */
    fun updateAlarmStatus(alarm: Alarm) {
        viewModelScope.launch(ioDispatcher) {
            delay(250)
            alarmScheduler.deleteCanceledAlarm(alarm.id)
            repo.updateAlarmEnabled(alarm.id, alarm.on)
            alarmScheduler.updateAlarm(alarm)
        }
    }

    fun createNapAlarm(seconds: Long) {
        // A nap of 600 seconds started at 10:00:00 local time rings at 10:10:00, stored as an ISO
        // string.
        val time = LocalDateTime.now().plusSeconds(seconds)
        val isoTime = DateTimeUtils.dateTimeToIso(time)
        val alarm = Alarm(
            on = true,
            nap = true,
            time = isoTime
        )
        viewModelScope.launch(ioDispatcher) {
            val result = repo.saveAlarm(alarm)
            if (result.isSuccess) {
                // The id from the save is assigned before scheduling, so the scheduler sees the
                // stored id. A failed save schedules nothing.
                alarm.id = result.getOrThrow()
                alarmScheduler.scheduleAlarm(alarm)
            }
        }
    }

    fun createAlarmIn(successListener: (String) -> Unit, delayMillis: Long = 0L) {
        // Integer division drops sub-second parts: 1500 ms becomes 1 second. The default of 0 sets
        // the alarm to the current time.
        val time = LocalDateTime.now().plusSeconds(delayMillis.div(1000))
        val isoTime = DateTimeUtils.dateTimeToIso(time)
        val alarm = Alarm(
            on = true,
            time = isoTime
        )
        viewModelScope.launch(ioDispatcher) {
            val result = repo.saveAlarm(alarm)
            if (result.isSuccess) {
                val id = result.getOrThrow()
                alarm.id = id
                alarmScheduler.scheduleAlarm(alarm)
                // The listener receives the new id on the main dispatcher, and only after a
                // successful save.
                withContext(mainDispatcher) {
                    successListener.invoke(id)
                }
            }
        }
    }

    fun duplicateAlarm(alarm: Alarm) {
        // Fields are copied by position, except the fifth and sixth constructor arguments, which
        // are set to false. The duplicate's id comes from the save result.
        val duplicated = Alarm(
            alarm.name,
            alarm.on,
            alarm.nap,
            alarm.time,
            false,
            false,
            alarm.days,
            alarm.dates,
            alarm.location,
            alarm.locationRange,
            alarm.sound,
            alarm.vibration,
            alarm.auto
        )
        viewModelScope.launch(ioDispatcher) {
            val result = repo.saveAlarm(duplicated)
            if (result.isSuccess) {
                duplicated.id = result.getOrThrow()
                alarmScheduler.updateAlarm(duplicated)
            }
        }
    }

    /**
     * Skips the next ringing of the alarm: the occurrence's time is stored as cancelled, as the
     * reminder's dismiss action does.
     */
    fun skipAlarm(alarm: Alarm) {
        viewModelScope.launch(ioDispatcher) {
            alarmScheduler.insertCanceledAlarm(alarm.id, alarm.time)
        }
    }

    /**
     * Overwrites the flag outright, so the value passed in decides whether the next bind or unbind
     * call acts.
     */
    fun setServiceBound(bound: Boolean) {
        this.bound = bound
    }

    fun startAlarm(context: Context, alarm: Alarm) {
        AlarmSplashReceiver.sendAlarmBroadcast(context, alarm, true)
    }

    fun bindToService(context: Context, connection: ServiceConnection) {
        if (bound.not()) {
            // Stores bindService's result, so a failed bind leaves the flag false and a later call
            // tries again.
            bound = context.bindService(Intent(context, AlarmSplashService::class.java), connection, Context.BIND_AUTO_CREATE)
        }
    }

    fun unbindFromService(context: Context, connection: ServiceConnection) {
        if (bound) {
            // Resetting the flag makes a second unbind call a no-op; Android throws if an
            // unregistered connection is unbound.
            context.unbindService(connection)
            bound = false
        }
    }
}
