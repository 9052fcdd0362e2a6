/*
 * Triggers refreshes of the app's widgets, one method per WidgetType, each running
 * WidgetUpdater.INSTANCE.update on the default dispatcher.
 */
package com.mk.awake.util

import android.content.Context
import com.mk.awake.widgets.WidgetType
import com.mk.awake.widgets.WidgetUpdater
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class RemoteComponent @Inject constructor(private val app: Context) {

    fun updateClocks() {
        // GlobalScope with a fresh SupervisorJob ties the update to no caller lifecycle, so each
        // call returns at once and nothing waits for or cancels the refresh.
        GlobalScope.launch(SupervisorJob() + Dispatchers.Default) {
            WidgetUpdater.INSTANCE.update(WidgetType.CLOCKS)
        }
    }

    fun updateEvents() {
        GlobalScope.launch(SupervisorJob() + Dispatchers.Default) {
            WidgetUpdater.INSTANCE.update(WidgetType.EVENTS)
        }
    }

    fun updateTime() {
        GlobalScope.launch(SupervisorJob() + Dispatchers.Default) {
            WidgetUpdater.INSTANCE.update(WidgetType.TIME)
        }
    }

    fun updateTimers() {
        GlobalScope.launch(SupervisorJob() + Dispatchers.Default) {
            WidgetUpdater.INSTANCE.update(WidgetType.TIMERS)
        }
    }
}
