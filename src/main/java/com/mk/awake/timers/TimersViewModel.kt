/*
 * Lets the UI read and change timers along two paths. Templates are edited through the remote
 * repository on the injected I/O dispatcher within viewModelScope, so pending work stops when the
 * ViewModel is cleared. Running timers are controlled by commands sent to TimersSplashService with
 * the held Context. Neither exposed list is written here: timers come from the local DAO and
 * templates from repository LiveData, so changes appear only when those sources emit.
 */
package com.mk.awake.timers

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.Analytics
import app.firebase.FirebaseRepository
import com.mk.awake.data.models.Timer
import com.mk.awake.timers_splash.TimersSplashService
import com.mk.awake.timers_splash.TimersSplashService.TimersCommand.ADD_TIME
import com.mk.awake.timers_splash.TimersSplashService.TimersCommand.CANCEL_ALL
import com.mk.awake.timers_splash.TimersSplashService.TimersCommand.DELETE
import com.mk.awake.timers_splash.TimersSplashService.TimersCommand.PAUSE
import com.mk.awake.timers_splash.TimersSplashService.TimersCommand.RESUME
import com.mk.awake.timers_splash.TimersSplashService.TimersCommand.START
import dao.TimerDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch

class TimersViewModel(
    private val ctx: Context,
    private val repo: FirebaseRepository,
    private val timersDao: TimerDao,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    val timers: LiveData<List<Timer>> = timersDao.getAll()

    var templates: LiveData<List<Timer>> = repo.getTimersLiveData()
        private set

    fun updateTimerTemplateInfo(timerId: String, title: String?, desc: String?) {
        viewModelScope.launch(ioDispatcher) {
            // Only title and desc are sent, and a null value goes into the map as given.
            repo.updateTimer(timerId, mapOf("title" to title, "desc" to desc))
        }
    }

    fun updateTimerTemplateTime(timerId: String, time: Long) {
        viewModelScope.launch(ioDispatcher) {
            repo.updateTimer(timerId, mapOf("time" to time))
        }
    }

    fun createTimerTemplate(timer: Timer) {
        viewModelScope.launch(ioDispatcher) {
            repo.addTimer(timer)
            // Logged only after addTimer returns without throwing, since both run in order in one
            // coroutine.
            Analytics.logTimerSelected(timer)
        }
    }

    fun deleteTimerTemplate(timerId: String) {
        viewModelScope.launch(ioDispatcher) {
            repo.deleteTimer(timerId)
        }
    }

    fun addTime(timerId: String, time: Long) {
        TimersSplashService.sendCommand(ctx, ADD_TIME, timerId, extras = AddTimeIntent(time))
    }

    fun cancelAllTimers() {
        TimersSplashService.sendCommand(ctx, CANCEL_ALL)
    }

    fun deleteTimer(timerId: String) {
        TimersSplashService.sendCommand(ctx, DELETE, timerId)
    }

    fun pauseTimer(timerId: String) {
        TimersSplashService.sendCommand(ctx, PAUSE, timerId)
    }

    fun resumeTimer(timerId: String) {
        TimersSplashService.sendCommand(ctx, RESUME, timerId)
    }

    fun startTimer(timer: Timer) {
        // Only START passes the whole Timer along with its id.
        TimersSplashService.sendCommand(ctx, START, timer.id, timer)
    }

    /**
     * Passed to sendCommand as extras; invoke puts the amount under ARG_TIME_ADD and returns the
     * same Intent, since putExtra returns its receiver.
     */
    private class AddTimeIntent(private val addTime: Long) : (Intent) -> Intent {
        override fun invoke(updateService: Intent) = updateService.putExtra(TimersSplashService.ARG_TIME_ADD, addTime)
    }
}
