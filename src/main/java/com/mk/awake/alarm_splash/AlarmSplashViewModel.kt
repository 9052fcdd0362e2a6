/*
 * Holds the alarm splash screen's link to AlarmSplashService: the activity binds and unbinds
 * through it, and once the connection hands over the service's local binder, the service reference
 * is stored and singleEvent is fired. Alarm actions such as snooze, close and unlock do not call
 * the bound service. They are sent as commands through AlarmSplashService.sendUpdateCommand with
 * the application context. A coroutine in viewModelScope tracks the time since the last recorded
 * touch and reports false to a listener on the main thread after 30 seconds without one.
 */
package com.mk.awake.alarm_splash

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mk.awake.alarm_splash.service.AlarmSplashService
import com.mk.awake.alarm_splash.service.ServiceCommand
import com.mk.awake.data.models.Alarm
import app.theme.LiveDataHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

class AlarmSplashViewModel(private val app: Context) :
    ViewModel() {

    companion object {
    }

    /**
     * Assigned only in onServiceConnected; reading it before the connection arrives throws
     * UninitializedPropertyAccessException.
     */
    lateinit var service: AlarmSplashService

    /**
     * Set to true as soon as the bind is requested, not when the connection arrives, so a second
     * bindToService call before connection does not bind twice.
     */
    var isBound = false

    val singleEvent: LiveDataHolder<Void> = LiveDataHolder()

    private val serviceConnection = SplashServiceConnection()

    private lateinit var lastTouchEvent: TouchEvent

    private var pendingAlarmId = ""

    fun bindToService(act: AlarmSplashActivity) {
        if (!isBound) {
            val intent = Intent(act, AlarmSplashService::class.java)
            act.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            isBound = true
        }
    }

    fun unbindFromService(act: AlarmSplashActivity) {
        if (isBound) {
            act.unbindService(serviceConnection)
            isBound = false
        }
    }

    fun startSnoozePhase(alarm: Alarm) {
        AlarmSplashService.sendUpdateCommand(app, alarm, ServiceCommand.START_SNOOZE_PHASE)
    }

    fun cancelSnooze(alarm: Alarm) {
        AlarmSplashService.sendUpdateCommand(app, alarm, ServiceCommand.CANCEL_SNOOZE_PHASE)
    }

    fun closeAlarm(alarm: Alarm) {
        AlarmSplashService.sendUpdateCommand(app, alarm, ServiceCommand.CLOSE_ALARM)
    }

    fun unlockAlarm(alarm: Alarm) {
        AlarmSplashService.sendUpdateCommand(app, alarm, ServiceCommand.UNLOCK_ALARM)
    }

    fun unlockSnoozeFailed(alarm: Alarm) {
        AlarmSplashService.sendUpdateCommand(app, alarm, ServiceCommand.UNLOCK_SNOOZE_FAILED)
    }

    fun unlockAlarmFailed(alarm: Alarm) {
        AlarmSplashService.sendUpdateCommand(app, alarm, ServiceCommand.UNLOCK_ALARM_FAILED)
    }

    /**
     * Calls initLastTouchEvent first, so the lateinit lastTouchEvent is set before the loop reads
     * it.
     */
    fun startChallengesTimer(
        customChallengesFinishedListener: (Boolean) -> Unit
    ) {
        initLastTouchEvent()
        viewModelScope.launch(Dispatchers.IO) {
            // Check once per second
            delay(1000)
            while (true) {
                val currentTime = System.currentTimeMillis()

                // Example: with the last touch recorded at T, a check at T+29500 logs 29500 and
                // waits, while a check at T+30000 reaches the limit and ends the timer.
                val timeElapsed = currentTime - lastTouchEvent.timeInMillis

                // No touch for 30 seconds
                if (timeElapsed >= 30000L) {
                    // Handle when no touch is detected
                    AppLogger.d("startChallengesTimeCounter() - No touch detected for the last 60 seconds")
                    // The loop runs on the IO dispatcher, so the listener is switched to the main
                    // thread.
                    withContext(Dispatchers.Main) {
                        customChallengesFinishedListener.invoke(false)
                    }
                    // Cancels this coroutine's own job; the delay below then throws
                    // CancellationException, which ends the while loop.
                    cancel()
                } else {
                    AppLogger.d("startChallengesTimeCounter() - No touch detected for the last milliseconds: $timeElapsed")
                }
                delay(1000)
            }
        }
    }

    /**
     * Replacing the TouchEvent restarts the 30-second count, since elapsed time is measured from
     * its timeInMillis.
     */
    fun initLastTouchEvent() {
        lastTouchEvent = TouchEvent()
    }


    inner class SplashServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
            val localBinder = (serviceBinder as AlarmSplashService.LocalBinder)
            service = localBinder.getService()
            isBound = true
            // Fired only after service is assigned, so whatever reacts to singleEvent can read
            // service.
            singleEvent.call()
        }

        override fun onServiceDisconnected(name: ComponentName) {
        }
    }
}
