/*
 * Feeds a home-screen widget list with one row per stored clock. onDataSetChanged fetches the
 * clocks from the repository and sorts them by the saved sort preference. getCount and getViewAt
 * then read that cached list. Each row sets its time view's zone by reflection, hides an empty
 * title, and takes its text colour from the day theme.
 */
package com.mk.awake.widgets.clocks

import android.content.Context
import android.os.Binder
import android.view.View
import android.widget.AdapterView
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import prefs.PrefKeys
import app.theme.PreferenceStore
import app.theme.getDayTheme
import app.theme.resolveThemeAttribute
import com.mk.awake.R
import com.mk.awake.clocks.SortOption
import com.mk.awake.data.models.Clock
import kotlinx.coroutines.runBlocking
import app.firebase.FirebaseRepository
import java.time.LocalDateTime
import java.time.ZoneId

class ClocksFactory(
    private val context: Context,
    val repo: FirebaseRepository
) : RemoteViewsService.RemoteViewsFactory {
    /**
     * Replaced as a whole on each refresh. Until the first onDataSetChanged it is empty, so
     * getCount is 0.
     */
    private var clocks: List<Clock> = listOf()

    override fun onCreate() {}

    override fun onDataSetChanged() {
        // The repository call runs under the app's own identity instead of the widget host's
        // calling identity.
        val identity = Binder.clearCallingIdentity()
        clocks = runBlocking {
            val result = runBlocking {
                // A failed or null fetch leaves the widget with no rows rather than throwing.
                repo.fetchClocks().getOrNull() ?: listOf()
            }
            sortClocks(result)
        }
        Binder.restoreCallingIdentity(identity)
    }

    override fun onDestroy() {}

    private fun sortClocks(clocks: List<Clock>): List<Clock> {
        val enumName = PreferenceStore.getStringOr(PrefKeys.CLOCKS_SORT, "TIME_ASC")!!
        // A stored name that matches no SortOption falls back to TIME_ASC, so valueOf never sees
        // an unknown name.
        val sortOption = if (SortOption.values().any { it.name == enumName }) {
            SortOption.valueOf(enumName)
        } else {
            SortOption.TIME_ASC
        }
        // Clocks are ordered by the instant the device's local time would have in each clock's zone
        val now = LocalDateTime.now()
        val comparator: Comparator<Clock> = when (sortOption) {
            // The operands are swapped, so the later instant sorts first. For UTC and UTC+2, the
            // same wall time is two hours later as an instant in UTC, so UTC comes first, being
            // the clock currently showing the earlier time.
            SortOption.TIME_ASC -> Comparator { a, b ->
                val now1 = now.atZone(ZoneId.of(a.timeZone))
                val now2 = now.atZone(ZoneId.of(b.timeZone))
                compareValues(now2.toInstant().toEpochMilli(), now1.toInstant().toEpochMilli())
            }
            SortOption.TIME_DESC -> Comparator { a, b ->
                val now1 = now.atZone(ZoneId.of(a.timeZone))
                val now2 = now.atZone(ZoneId.of(b.timeZone))
                compareValues(now1.toInstant().toEpochMilli(), now2.toInstant().toEpochMilli())
            }
            SortOption.NAME_ASC -> Comparator { a, b -> compareValues(a.title, b.title) }
            SortOption.NAME_DESC -> Comparator { a, b -> compareValues(b.title, a.title) }
        }
        // Equal entries, by Clock's equals, are dropped after sorting, keeping the first of each.
        return clocks.sortedWith(comparator).distinct()
    }

    override fun getViewAt(position: Int): RemoteViews? {
        // INVALID_POSITION is -1; any other index is read directly from the cached list.
        if (position == AdapterView.INVALID_POSITION) {
            return null
        }

        val item = clocks[position]

        return RemoteViews(
            context.packageName,
            R.layout.widget_clocks_item
        ).apply {
            // Calls setTimeZone on the time view by reflection, so that view shows the clock's
            // zone.
            setString(
                R.id.time,
                "setTimeZone",
                item.timeZone
            )
            setTextViewText(R.id.location, item.title)
            setViewVisibility(
                R.id.location,
                if (item.title.isEmpty()) View.GONE else View.VISIBLE
            )

            val themeRes = getDayTheme().stylesResId
            setInt(
                R.id.time,
                "setTextColor",
                context.resolveThemeAttribute(R.attr.colorPrimary, themeRes)
            )
        }
    }

    /**
     * Positions are not stable across refreshes because the list is re-sorted, which is why ids
     * are just positions and hasStableIds is false.
     */
    override fun getCount(): Int {
        return clocks.size
    }

    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }
}
