/*
 * Reacts to system broadcasts by choosing, per action, how much state to restore, and does that
 * work on an I/O coroutine while a short partial wake lock keeps the device awake.
 */
package com.mk.awake.util

import android.content.Context
import android.content.Intent
import android.os.Build
import com.mk.awake.stopwatch_splash.StopwatchSplashService
import com.mk.awake.timers_splash.TimersSplashService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import schedule.AlarmScheduler
import schedule.BedTimeScheduler

/**
 * Reschedules alarms and bedtimes and restores timers and the stopwatch after system boot.
 * After time, timezone or app updates, only alarms and bedtimes are rescheduled.
 */
class RecoverReceiver : BaseRecoverReceiver() {

    @Inject lateinit var alarmScheduler: AlarmScheduler
    @Inject lateinit var bedTimeScheduler: BedTimeScheduler

    override fun onReceive(ctx: Context, intent: Intent) {
        // The base receiver's handling runs before either scheduler field is read.
        super.onReceive(ctx, intent)
        val action = intent.action

        val lock = WakeLocks.newPartialWakeLock(ctx)
        // The 3000 ms timeout bounds how long the device stays awake even if release is never
        // reached, for example when handleAction throws.
        lock.acquire(3000)

        GlobalScope.launch(Dispatchers.IO) {
            handleAction(action, ctx)
            lock.release()
        }
    }

    private fun handleAction(action: String?, context: Context) {
        when (action) {
            // Both boot constants are listed, so boot is caught whether BOOT_ACTION resolves to
            // the locked or the regular boot broadcast.
            BOOT_ACTION, Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_REBOOT,
            QUICK_BOOT_ACTION -> {
                rescheduleAll()
                TimersSplashService.sendRebootCommand(context)
                StopwatchSplashService.requestReboot(context)
            }

            // Locale changes, like any action not listed, do no rescheduling.
            Intent.ACTION_LOCALE_CHANGED -> return

            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED,
            Intent.ACTION_MY_PACKAGE_REPLACED -> rescheduleAll()
        }
    }

    private fun rescheduleAll() {
        alarmScheduler.rescheduleAlarms()
        bedTimeScheduler.rescheduleBedTimes()
    }

    companion object {
        private val BOOT_ACTION = if (Build.VERSION.SDK_INT >= 24)
            Intent.ACTION_LOCKED_BOOT_COMPLETED else Intent.ACTION_BOOT_COMPLETED
        private const val QUICK_BOOT_ACTION = "android.intent.action.QUICKBOOT_POWERON"
    }
}
