/*
 * Gives the settings screen the signed-in user's name, email and photo, and runs two actions: a
 * delayed alarm reschedule and a full sign-out. Each profile getter reads the repository's current
 * user on every call and returns null when no user is present. Sign-out clears notifications,
 * foreground services, temporary data and all three kinds of schedule, then signs out and restarts
 * the app at the splash screen.
 */
package com.mk.awake.settings

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.FirebaseRepository
import app.firebase.MainRepository
import com.mk.awake.splash.SplashActivity
import com.mk.awake.stopwatch_splash.StopwatchNotificationHelper
import com.mk.awake.stopwatch_splash.StopwatchSplashService
import com.mk.awake.timers_splash.TimersNotificationHelper
import com.mk.awake.timers_splash.TimersSplashService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import schedule.AlarmScheduler
import schedule.AlarmScheduler2
import schedule.BedTimeScheduler

class SettingsViewModel(
    private val repo: FirebaseRepository,
    private val mainRepository: MainRepository,
    private val alarmScheduler: AlarmScheduler,
    private val bedTimeScheduler: BedTimeScheduler,
    private val reminderScheduler: AlarmScheduler2,
    private val stopwatchNotifications: StopwatchNotificationHelper,
    private val timersNotifications: TimersNotificationHelper
) : ViewModel() {

    fun getUserName() = repo.currentUser()?.displayName

    fun getUserEmail() = repo.currentUser()?.email

    /**
     * Null when there is no user or the user has no photo; otherwise the URL is returned as a
     * string.
     */
    fun getUserPhotoUrl() = repo.currentUser()?.photoUrl?.toString()

    fun isSignedIn() = repo.isSignedIn()

    private fun navigateToSplash(activity: Activity) = SplashActivity.restartApp(activity)

    fun rescheduleAlarms() {
        viewModelScope.launch(context = Dispatchers.Main) {
            // Waits 350 ms on the main dispatcher before rescheduling, and the coroutine belongs
            // to viewModelScope, so it is dropped if the view model is cleared during that wait.
            delay(timeMillis = 350L)
            alarmScheduler.rescheduleAlarms()
        }
    }

    /**
     * Every cancellation runs before repo.signOut, and the jump to the splash screen comes last.
     */
    fun signOut(act: Activity) {
        stopwatchNotifications.cancelNotification()
        timersNotifications.cancelForegroundNotification()
        StopwatchSplashService.stop(act)
        TimersSplashService.stopService(act)
        // Deleting temporary data runs in a coroutine, so the steps below do not wait for it to
        // finish.
        viewModelScope.launch { mainRepository.deleteTempData() }
        StopwatchSplashService.requestReboot(act)
        TimersSplashService.sendRebootCommand(act)
        alarmScheduler.cancelAlarms()
        bedTimeScheduler.cancelBedTimes()
        reminderScheduler.cancelAllReminders()
        repo.signOut(activity = act)
        navigateToSplash(activity = act)
    }

    companion object {}
}
