/*
 * Supplies the rows of a home-screen collection widget that lists timers. onDataSetChanged loads
 * the timers from the repository, sorted by time, into the timers field. getCount and getViewAt
 * then read only that cached list. Each row shows the formatted duration in the day theme's
 * primary colour and an optional title. It also attaches a fill-in intent that carries the timer
 * under arg_timer.
 */
package com.mk.awake.widgets.timers

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.firebase.FirebaseRepository
import app.theme.formatDurationHms
import app.theme.getDayTheme
import app.theme.resolveThemeAttribute
import com.mk.awake.R
import com.mk.awake.data.models.Timer
import kotlinx.coroutines.runBlocking

class TimersFactory(
    private val app: Context,
    val repo: FirebaseRepository,
) : RemoteViewsService.RemoteViewsFactory {
    private var timers: List<Timer> = emptyList()
    
    override fun onCreate() {}
    
    override fun onDestroy() {}
    
    override fun getCount() = timers.size
    
    override fun getViewAt(position: Int): RemoteViews? {
        // A position of -1 yields no view; any other index must lie within the list cached by the
        // last onDataSetChanged.
        if (position == -1) return null
        val timer = timers[position]
        val rv = RemoteViews(app.packageName, R.layout.widget_timers_item)
        Intent().run {
            // The widget host merges these extras into the collection's pending intent template
            // when this row is tapped.
            putExtra("arg_timer", timer)
            rv.setOnClickFillInIntent(R.id.timerItem, this)
        }
        rv.setTextViewText(R.id.time, formatDurationHms(timer.time))
        rv.setTextViewText(R.id.name, timer.title)
        // A null or empty title hides the name view, leaving only the time.
        rv.setViewVisibility(R.id.name, if (timer.title.isNullOrEmpty()) View.GONE else View.VISIBLE)
        
        val theme = getDayTheme()
        rv.setInt(
            R.id.time, "setTextColor",
            app.resolveThemeAttribute(
                R.attr.colorPrimary,
                theme.stylesResId
            )
        )
        return rv
    }
    
    override fun getLoadingView() = null
    
    override fun getViewTypeCount() = 1
    
    /**
     * Ids are just positions, so hasStableIds reports false; a reload that reorders timers changes
     * which timer each id means.
     */
    override fun getItemId(position: Int) = position.toLong()
    
    override fun hasStableIds() = false
    
    override fun onDataSetChanged() {
        // Load the timers under the app's own identity instead of the widget host's
        val identityToken = Binder.clearCallingIdentity()
        // Blocks the calling thread until the repository answers. A failed result becomes an empty
        // list, which gives a widget with no rows. Timers are sorted ascending by time, e.g. 90
        // before 300.
        timers = runBlocking {
            repo.getTimers().getOrNull()?.sortedBy { it.time } ?: emptyList()
        }
        Binder.restoreCallingIdentity(identityToken)
    }
}
