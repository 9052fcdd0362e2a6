/*
 * Feeds a widget list of upcoming alarms and bedtimes, each optionally preceded by its reminder,
 * grouped under date headers. onDataSetChanged fetches alarms and the sleep profile, expands them
 * through AlarmScheduler3 into WidgetEvent entries, and flattens them into a mixed list. The list
 * holds LocalDate headers and WidgetEvent rows. getViewAt picks a layout by the item's type,
 * matching the two view types reported.
 */
package com.mk.awake.widgets.events

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.widget.AdapterView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.theme.getDayTheme
import app.theme.parseLocalDateTime
import app.theme.resolveThemeAttribute
import com.mk.awake.R
import com.mk.awake.util.is24HourFormat
import kotlinx.coroutines.runBlocking
import app.firebase.FirebaseRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import schedule.AlarmScheduler3

class EventsFactory(
    private val context: Context,
    val repo: FirebaseRepository,
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Holds LocalDate and WidgetEvent values only. getViewAt returns null for anything else.
     */
    private var items: List<Any> = listOf()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        // The try/finally restores the caller's identity even if a fetch or a parse throws.
        val identity = Binder.clearCallingIdentity()
        try {
        val result = runBlocking {
            val events = mutableListOf<WidgetEvent>()
            val alarms = repo.fetchAlarms().getOrNull()
            AlarmScheduler3.buildAlarmSchedule(alarms)?.onAlarms?.forEach { alarm ->
                alarm.getReminderTimeText()?.let {
                    // Each reminder is added just before its own event. groupBy keeps this
                    // insertion order within a date, so the events are sorted by time first.
                    events.add(WidgetEvent(EventType.ALARM_REMINDER, parseLocalDateTime(it)))
                }
                events.add(WidgetEvent(EventType.ALARM, parseLocalDateTime(alarm.alarm.time)))
            }
            // A null sleep profile or schedule simply adds no bedtime events.
            repo.getBlockingSleepProfileWithBedTimes()
                ?.let { AlarmScheduler3.buildSleepSchedule(it) }?.bedTimes?.forEach {
                it.reminderTime?.let {
                    events.add(WidgetEvent(EventType.BED_TIME_REMINDER, parseLocalDateTime(it)))
                }
                events.add(WidgetEvent(EventType.BED_TIME, parseLocalDateTime(it.time)))
            }
            events
        }
        // Each date becomes a header row followed by that date's events
        val listItems = mutableListOf<Any>()
        // sortedBy is stable, so equal times keep insertion order. toSortedMap orders the dates
        // ascending, so events on the 3rd and the 2nd give: header 2nd, its events, header 3rd,
        // its events.
        result.sortedBy { it.time }.groupBy { it.time.toLocalDate() }.toSortedMap().forEach { (key, values) ->
            listItems.add(key)
            listItems.addAll(values)
        }
        items = listItems
        } finally {
            Binder.restoreCallingIdentity(identity)
        }
    }

    override fun onDestroy() {}

    override fun getViewAt(position: Int): RemoteViews? {
        if (position == AdapterView.INVALID_POSITION) return null
        val item = items[position]
        val rv: RemoteViews = when (item) {
            is LocalDate -> RemoteViews(context.packageName, R.layout.widget_events_header_item).apply {
                // The header uses the default locale's medium date style.
                val date = item.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
                setTextViewText(R.id.label, date)
            }
            is WidgetEvent -> RemoteViews(context.packageName, R.layout.widget_events_item).apply {
                val themeRes = getDayTheme().stylesResId
                setInt(
                    R.id.time,
                    "setTextColor",
                    context.resolveThemeAttribute(R.attr.colorPrimary, themeRes)
                )

                setImageViewResource(R.id.icon, item.type.drawableRes)

                // The 12- or 24-hour choice is read per row, so a setting change shows on the next
                // redraw. The 12-hour pattern adds an AM/PM marker.
                val is24H = context.is24HourFormat()
                setTextViewText(
                    R.id.time,
                    item.time.format(if (is24H) DateTimeFormatter.ofPattern("HH:mm")
                    else DateTimeFormatter.ofPattern("hh:mm a")
                    )
                )
                setTextViewText(R.id.name, context.getString(item.type.titleRes))
                // An empty fill-in lets a tap send the provider's template intent.
                setOnClickFillInIntent(R.id.eventItem, Intent())
            }
            else -> null
        } ?: return null
        return rv
    }

    override fun getCount() = items.size

    override fun getLoadingView(): RemoteViews? = null

    /**
     * One type for date headers and one for events.
     */
    override fun getViewTypeCount(): Int = 2

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = false
}
