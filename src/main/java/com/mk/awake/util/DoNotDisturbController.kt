package com.mk.awake.util

import android.app.NotificationManager
import android.content.Context

class DoNotDisturbController(
    val context: Context
) {
    /**
     * The service is looked up on first use, not at construction.
     */
    private val notificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    // Only changes the filter when the app has been granted Do Not Disturb access.
    fun enableAlarmsOnlyMode() {
        // Without policy access, setInterruptionFilter throws SecurityException, so the call is
        // skipped silently instead.
        notificationManager?.takeIf { it.isNotificationPolicyAccessGranted }
            ?.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_ALARMS)
    }
}
