/*
 * Sets up process-wide state when the app starts. The init block sets the day and night theme
 * names and the feature entries. attachBaseContext keeps the base context in the companion's ctx.
 * onCreate then starts logging, Firebase and the ads SDK, and calls init(), which launches a
 * main-thread coroutine. That coroutine reschedules alarms and bed times, starts the two splash
 * services and refreshes the remote clocks and events, so the three lateinit components must be
 * assigned before it runs.
 */
package com.mk.awake.bases

import android.content.Context
import androidx.multidex.MultiDex
import app.di.InjectedActivity
import app.theme.FeatureLists
import app.theme.ThemeHelperKt
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.mk.awake.stopwatch_splash.StopwatchSplashService
import com.mk.awake.timers_splash.TimersSplashService
import com.mk.awake.util.ProBenefit
import com.mk.awake.util.RemoteComponent
import com.mk.base.utils.theme.ColorTheme
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import schedule.AlarmScheduler
import schedule.BedTimeScheduler
import timber.log.Timber

class BaseApp : InjectedActivity() {

    init {
        ThemeHelperKt.setDayThemeName(ColorTheme.DAY_MD_BG_AWAKE.name)
        ThemeHelperKt.setNightThemeName(ColorTheme.NIGHT_SCD_AWAKE.name)
        FeatureLists.setEntries(ProBenefit.values().toList())
    }

    lateinit var alarmScheduler: AlarmScheduler
    lateinit var bedTimeScheduler: BedTimeScheduler
    lateinit var remote: RemoteComponent


    override fun attachBaseContext(base: Context) {
        // ctx is set before super runs, so it is available from the earliest callback. Reading ctx
        // before this point throws UninitializedPropertyAccessException.
        ctx = base
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
        FirebaseApp.initializeApp(this)

        MobileAds.initialize(this)

        init()
    }

    @OptIn(DelicateCoroutinesApi::class)
    private fun init() {
        GlobalScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                alarmScheduler.rescheduleAlarms()
                bedTimeScheduler.rescheduleBedTimes()
                TimersSplashService.startService(this@BaseApp)
                StopwatchSplashService.start(this@BaseApp)
                remote.updateClocks()
                remote.updateEvents()
            }
        }
    }

    companion object {
        lateinit var ctx: Context
    }

}
