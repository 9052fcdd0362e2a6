package com.mk.awake.util

import android.content.Context
import android.os.PowerManager
import android.os.PowerManager.WakeLock

object WakeLocks {

    private var alertWakeLock: WakeLock? = null

    fun acquireAlertWakeLock(context: Context) {
        // Only one alert lock is kept, and a later call releases it before acquiring a new one.
        alertWakeLock?.let { if (it.isHeld) it.release() }
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        @Suppress("DEPRECATION")
        val flags = PowerManager.ACQUIRE_CAUSES_WAKEUP or
                PowerManager.PARTIAL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE
        // The ten-minute timeout releases the lock even if no caller does.
        alertWakeLock = pm.newWakeLock(flags, "awake:AlertWakeLock").apply {
            // Acquire for a maximum of ten minutes
            acquire(10 * 60 * 1000L)
        }
    }

    /**
     * Returns an unacquired lock, so the caller must acquire and release it. It shares its tag
     * with the alert lock.
     */
    fun newPartialWakeLock(context: Context): WakeLock {
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "awake:AlertWakeLock")
    }
}
