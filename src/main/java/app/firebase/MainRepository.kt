/*
 * Clears the stored canceled alarms, timers and stopwatches through their three DAOs, one after
 * another, in a single suspend call.
 */
package app.firebase

import dao.CanceledAlarmDao
import dao.StopwatchDao
import dao.TimerDao

class MainRepository (
    private val canceledAlarmsDao: CanceledAlarmDao,
    private val timersDao: TimerDao,
    private val stopwatchesDao: StopwatchDao,
) {

    suspend fun deleteTempData() {
        canceledAlarmsDao.deleteAll()
        timersDao.deleteAll()
        stopwatchesDao.deleteAll()
    }
}
