/*
 * Turns alarms from the repository into AlarmManager broadcasts and removes them again.
 * AlarmScheduler3.buildAlarmSchedule expands each alarm into occurrences. Each of the first eight
 * enabled occurrences gets a schedule id "<id>_<index>", and each id yields one PendingIntent for
 * the alarm and one for its reminder. Cancellation rebuilds the same PendingIntents from the same
 * ids, so planning and cancelling must keep the same id scheme and intents. Canceled occurrences
 * stored in the DAO are merged only into the observed schedule, not into what AlarmManager plans.
 */
package schedule

import android.app.AlarmManager
import android.app.AlarmManager.RTC_WAKEUP
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.app.PendingIntent.FLAG_UPDATE_CURRENT
import android.content.Context
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import androidx.core.app.AlarmManagerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.firebase.FirebaseRepository
import app.theme.zip
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mk.awake.alarm_splash.service.AlarmSplashReceiver
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.CanceledAlarm
import com.mk.awake.data.models.CanceledAlarm.Companion.equalsToAlarm
import com.mk.awake.util.RemoteComponent
import dao.CanceledAlarmDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class AlarmScheduler(
  private val context: Context,
  private val repository: FirebaseRepository,
  private val canceledAlarmsDao: CanceledAlarmDao,
  private val reminderScheduler: AlarmScheduler2,
  private val alarmManager: AlarmManager,
  private val remoteSettings: RemoteComponent,
  private val ioDispatcher: CoroutineDispatcher
) {

  companion object {
    /**
     * Planning and cancellation both cover 0..PRECREATED_ALARMS inclusive, so eight schedule ids
     * per alarm ("<id>_0" to "<id>_7"); later occurrences are planned when the alarm is scheduled
     * again.
     */
    private const val PRECREATED_ALARMS = 7
  }
  
  /**
   * An enabled occurrence is marked canceled only when equalsToAlarm matches its alarm against the
   * canceled list. A null canceled list leaves every occurrence uncanceled, because null == true
   * is false. The result, or null when there are no alarms, is also handed to reminderScheduler,
   * so every emission of getAlarmSchedule reaches it.
   */
  private fun buildAlarmsSchedule(
    alarmsWithCanceled: Pair<List<Alarm>?, List<CanceledAlarm>?>
  ): AlarmsSchedule? {
    val alarms = alarmsWithCanceled.first
    val canceledAlarms = alarmsWithCanceled.second
    Timber.d("loadData() - invoked")
    var schedule: AlarmsSchedule? = null
    if (alarms != null) {
      schedule = AlarmScheduler3.buildAlarmSchedule(alarms)
      schedule?.onAlarms?.forEach {
        it.isCanceled =
          canceledAlarms?.let { canceledAlarms ->
            canceledAlarms.equalsToAlarm(
              it.alarm
            )
          } == true
      }
      reminderScheduler.schedule(schedule)
    } else {
      reminderScheduler.schedule(null)
    }
    return schedule
  }
  
  /**
   * Cancels eight alarm intents and eight reminder intents, for ids "<id>_0" to "<id>_7", whether
   * or not each one was planned; cancelling an intent that has no alarm does nothing.
   */
  private fun cancelAlarmInManager(alarm: Alarm) {
    Timber.d("cancelAlarmInManager() - Alarm id: ${alarm.id}")
    val totalAlarms = PRECREATED_ALARMS
    for (i in 0..totalAlarms) {
      val scheduleId = "${alarm.id}_$i"
      val pendingIntent = createAlarmPendingIntent(scheduleId, alarm)
      val reminderPendingIntent = createUpcomingAlarmPendingIntent(scheduleId, alarm)
      alarmManager.cancel(pendingIntent)
      alarmManager.cancel(reminderPendingIntent)
    }
  }
  
  private fun createAlarmPendingIntent(scheduleId: String, alarm: Alarm): PendingIntent {
    val intent = AlarmSplashReceiver.getAlarmReceiverIntent(context, alarm)
    // The request code is the hash of the schedule id, so "a_0" and "a_1" get separate
    // PendingIntents, while planning and cancelling the same id match. Android 12 and later
    // require a mutability flag, hence FLAG_IMMUTABLE there.
    val pendingIntent = PendingIntent.getBroadcast(
      context,
      scheduleId.hashCode(),
      intent,
      if (SDK_INT >= Build.VERSION_CODES.S) FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT else FLAG_UPDATE_CURRENT)
    return pendingIntent
  }
  
  private fun createUpcomingAlarmPendingIntent(
    scheduleId: String,
    alarm: Alarm
  ): PendingIntent {
    val intent = AlarmSplashReceiver.getReminderIntent(context, alarm)
    // The suffix keeps the reminder's request code apart from the alarm's for the same schedule
    // id.
    val pendingIntent = PendingIntent.getBroadcast(
      context,
      (scheduleId + "upcoming_alarm").hashCode(),
      intent,
      if (SDK_INT >= Build.VERSION_CODES.S) FLAG_IMMUTABLE or FLAG_UPDATE_CURRENT else FLAG_UPDATE_CURRENT
    )
    return pendingIntent
  }
  
  private fun planAlarmInManager(scheduleId: String, alarmSchedule: AlarmSchedule) {
    Timber.d(
      "planAlarmInManger() - Alarm will be planned: ScheduleId:$scheduleId, alarmId:${alarmSchedule.alarm.id}, time:${alarmSchedule.executionTimeMillis()}"
    )
    val pendingIntent = createAlarmPendingIntent(scheduleId, alarmSchedule.alarm)
    // Failures are reported to Crashlytics instead of thrown, so one failed occurrence doesn't
    // stop the caller's loop from planning the rest.
    runCatching {
      AlarmManagerCompat.setExact(
        alarmManager, RTC_WAKEUP, alarmSchedule.executionTimeMillis(), pendingIntent
      )
      
      AlarmManagerCompat.setAlarmClock(
        alarmManager, alarmSchedule.executionTimeMillis(), pendingIntent, pendingIntent
      )
    }.onFailure {
      FirebaseCrashlytics.getInstance().recordException(it)
    }
  }
  
  private fun planUpcomingAlarmInManager(
    scheduleId: String, alarmSchedule: AlarmSchedule
  ) {
    // A null reminder text is taken to mean that reminders are off for this occurrence.
    if (alarmSchedule.getReminderTimeText() != null) {
      Timber.d(
        "planUpcomingAlarmInManger() - Upcoming alarm notification will be planned: ScheduleId:$scheduleId, alarmId:${alarmSchedule.alarm.id}, time:${alarmSchedule.executionTimeMillis()}"
      )
      if (alarmSchedule.timeUntilReminder() > 0) {
        Timber.d("planUpcomingAlarmInManger() - Upcoming alarm notifications scheduled.")
        runCatching {
          // Keyed by scheduleId like the alarm itself, so each occurrence has its own reminder and
          // cancelAlarmInManager finds it.
          val pendingIntent = createUpcomingAlarmPendingIntent(
            scheduleId, alarmSchedule.alarm
          )
          // Not exact: the reminder may be deferred, but it can still fire while the device is
          // idle.
          AlarmManagerCompat.setAndAllowWhileIdle(
            alarmManager, RTC_WAKEUP, alarmSchedule.reminderDelayMillis(), pendingIntent
          )
        }.onFailure {
          FirebaseCrashlytics.getInstance().recordException(it)
        }
      } else {
        Timber.d(
          "planUpcomingAlarmInManger() - Upcoming alarm notification won't be created, because it's already in the current time frame. (${alarmSchedule.timeUntilReminder()})"
        )
      }
    } else {
      Timber.d("planUpcomingAlarmInManger() - Upcoming alarm notifications are disabled.")
    }
  }
  
  /**
   * Groups occurrences by alarm id and plans the first eight of each group, in the order
   * buildAlarmSchedule gives. For example, ten occurrences of alarm "a" plan "a_0" to "a_7" and
   * leave out the last two.
   */
  private fun scheduleAlarms(alarms: List<Alarm>) {
    val alarmsSchedule = AlarmScheduler3.buildAlarmSchedule(alarms)
    val alarmSchedulesGrouped = alarmsSchedule?.onAlarms?.groupBy { it.alarm.id }
    alarmSchedulesGrouped?.keys?.forEach { alarmId ->
      alarmSchedulesGrouped[alarmId]?.indices?.take(PRECREATED_ALARMS + 1)?.forEach { index ->
        updateAlarmInManager("${alarmId}_$index", alarmSchedulesGrouped[alarmId]!![index])
      }
    }
  }
  
  private fun updateAlarmInManager(scheduleId: String, alarmSchedule: AlarmSchedule) {
    Timber.d(
      "updateAlarmInManager() - ScheduleId:${scheduleId}, alarmId:${alarmSchedule.alarm.id}, time:${alarmSchedule.executionTimeMillis()}"
    )
    planAlarmInManager(scheduleId, alarmSchedule)
    planUpcomingAlarmInManager(scheduleId, alarmSchedule)
  }
  
  fun cancelAlarm(alarm: Alarm) {
    Timber.d("cancelAlarm() - Alarm id: ${alarm.id}")
    cancelAlarmInManager(alarm)
    remoteSettings.updateEvents()
  }
  
  suspend fun insertCanceledAlarm(alarmId: String, time: String) {
    canceledAlarmsDao.insert(CanceledAlarm(alarmId = alarmId, time = time))
  }
  
  
  /**
   * Runs on GlobalScope, so the work isn't tied to any caller's lifecycle; without a signed-in
   * user nothing happens.
   */
  fun cancelAlarms() {
    if (!repository.hasCurrentUser()) return
    GlobalScope.launch(ioDispatcher) {
      // A fetch failure (the repository records it) cancels nothing.
      val alarms = repository.fetchAlarms().getOrElse { return@launch }
      alarms?.forEach {
        cancelAlarmInManager(it)
      }
    }
  }
  
  /**
   * An enabled alarm is planned again and a disabled one is cancelled; either path ends with
   * remoteSettings.updateEvents().
   */
  fun updateAlarm(alarm: Alarm) {
    if (alarm.on) {
      scheduleAlarm(alarm.copy())
    } else {
      cancelAlarm(alarm.copy())
    }
  }
  
  /**
   * Pairs the alarms stream with the canceled-alarm stream through zip and rebuilds the schedule
   * for each pair.
   */
  fun getAlarmSchedule(): LiveData<AlarmsSchedule?> {
    return repository.getAlarms().zip(canceledAlarmsDao.observeAll())
        .map { buildAlarmsSchedule(it) }
  }
  
  /**
   * Loads the alarm's canceled rows and lets CanceledAlarm.equalsToTime decide whether one of them
   * matches the given time.
   */
  suspend fun isAlarmCancelledAtTime(alarmId: String, time: String): Boolean {
    val canceledAlarms = canceledAlarmsDao.getByAlarmId(alarmId)
    return CanceledAlarm.equalsToTime(
      canceledAlarms,
      alarmId,
      time
    )
  }
  
  fun rescheduleAlarms() {
    if (!repository.hasCurrentUser()) return
    GlobalScope.launch(ioDispatcher) {
      val alarms = repository.fetchAlarms().getOrElse { return@launch }
      alarms?.forEach {
        cancelAlarmInManager(it)
        scheduleAlarms(alarms)
      }
    }
  }
  
  suspend fun deleteCanceledAlarm(alarmId: String) {
    canceledAlarmsDao.deleteByAlarmId(alarmId)
  }
  
  /**
   * Planning an id that is already planned replaces that PendingIntent's earlier alarm. A disabled
   * alarm has no onAlarms, so nothing is planned for it, though updateEvents still runs.
   */
  fun scheduleAlarm(alarm: Alarm) {
    val alarmsSchedule =
      AlarmScheduler3.buildAlarmSchedule(listOf(alarm))
    alarmsSchedule?.onAlarms?.indices?.take(PRECREATED_ALARMS + 1)?.forEach { index ->
      updateAlarmInManager(
        "${alarm.id}_$index",
        alarmsSchedule.onAlarms[index]
      )
    }
    remoteSettings.updateEvents()
  }
}
