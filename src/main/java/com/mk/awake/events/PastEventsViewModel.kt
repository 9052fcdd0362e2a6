/*
 * Turns the tracker's event list into the rows the timeline adapter shows, with events and day
 * headers in one list.
 */
package com.mk.awake.events

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.firebase.Tracker
import app.theme.DateTimeUtils
import com.mk.awake.data.models.events.Event
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The tracked events, newest first, with a date header (a String) before each day's events, as
 * app.ui.timeline.EventsAdapter shows them.
 */
class PastEventsViewModel(private val tracker: Tracker) : ViewModel() {

    val events: LiveData<List<Any>> = Transformations.map(tracker.events.getEvents()) { list ->
        val rows = mutableListOf<Any>()
        var lastHeader: String? = null
        // After sorting newest first, a header is added only when the local date in the system
        // zone changes. Events at 21:00 and 08:00 on one day and 23:00 the day before give header,
        // event, event, header, event. A null list gives no rows.
        list.orEmpty().sortedByDescending { DateTimeUtils.parseInstant(it.time) }.forEach { event: Event ->
            val header = DateTimeUtils.parseInstant(event.time).atZone(ZoneId.systemDefault()).toLocalDate()
                .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
            if (header != lastHeader) {
                rows.add(header)
                lastHeader = header
            }
            rows.add(event)
        }
        rows
    }
}
