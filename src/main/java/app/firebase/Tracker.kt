/*
 * Records analytics-style events by inserting them into the event DAO. Each call launches a
 * fire-and-forget coroutine in GlobalScope, so callers return before the insert finishes.
 */
package app.firebase

import android.content.Context
import app.alarm.model.EventAction
import com.mk.awake.data.models.events.Event
import events.EventDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Tracker(private var app: Context, val events: EventDao) {

    /**
     * A null event is ignored and nothing is inserted.
     */
    fun trackEvent(event: Event?) {
        GlobalScope.launch {
            event?.let {events.insert(it)} }
    }

    fun track(type: EventAction) {
        GlobalScope.launch {
            events.insert(Event(type))
        }
    }

    fun trackWithKey(type: EventAction, relatedKey: String) {
        GlobalScope.launch {
            events.insert(Event(type, relatedKey = relatedKey))
        }
    }
}
