/*
 * Shows a stopwatch's rounds as a list, one row per Interval, each with its row number, the lap's
 * own duration and the running total up to that lap. setStopwatch turns a Stopwatch into
 * StopwatchData through buildState, picks the elapsed-time format and submits the rounds, and
 * DiffUtil then decides which rows to rebind. onBindViewHolder colors the quickest lap and
 * remembers that row's TextView in highlightedLap, so that a later bind can reset an earlier
 * highlight. hourFormat switches between a compact "#n" row and a longer round label that uses the
 * alternate patterns.
 */
package app.stopwatch.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mk.awake.R
import com.mk.awake.data.models.Interval
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.data.models.StopwatchData
import com.mk.awake.util.buildState
import com.mk.awake.util.formatTime
import app.theme.dpToPx
import app.theme.parseInstant
import app.theme.resolveThemeColor
import app.binding.StopwatchLapItemBinding
import app.format.ElapsedTimeFormat

class LapAdapter(private val context: Context) : ListAdapter<Interval, LapAdapter.LapViewHolder>(LapDiffCallback()) {
    class LapDiffCallback : DiffUtil.ItemCallback<Interval>() {
        /**
         * Two items count as the same lap only when both start and end match, so a lap whose end
         * changes is handled as a new item.
         */
        override fun areItemsTheSame(oldItem: Interval, newItem: Interval) = oldItem.start == newItem.start && oldItem.end == newItem.end

        override fun areContentsTheSame(oldItem: Interval, newItem: Interval) = oldItem.start == oldItem.start
    }

    inner class LapViewHolder(val binding: StopwatchLapItemBinding) : RecyclerView.ViewHolder(binding.container)

    private var stopwatch: StopwatchData? = null
    private var highlightedLap: Pair<Int, TextView>? = null

    private var hourFormat: Boolean = true
    private var timeFormat: ElapsedTimeFormat = ElapsedTimeFormat.M_SS_MM

    override fun onBindViewHolder(holder: LapViewHolder, position: Int) {
        val item = getItem(position)

        // quickestLap is compared with the adapter position, so it is a zero-based index; with no
        // stopwatch set it is null and never matches.
        val quickest = stopwatch?.quickestLap == position
        val total = item.duration

        // getItem has already succeeded, so position is below size and the sublist holds laps 0
        // through position inclusive.
        val subList =
            this.currentList.subList(
                fromIndex = 0,
                toIndex = position + if (position < this.currentList.size) 1 else 0
            )

        // Running total in milliseconds; for example, laps of 1500 ms and 2000 ms give 3500 at
        // position 1.
        val totalTime = subList.fold(0L) { acc, next ->
            val start = parseInstant(next.start).toEpochMilli()
            val end = parseInstant(next.end).toEpochMilli()
            acc + (end - start)
        }

        // A previously highlighted row that is no longer the quickest lap goes back to the primary
        // text color.
        if (highlightedLap?.first != stopwatch?.quickestLap) {
            highlightedLap?.second?.setTextColor(
                context.resolveThemeColor(
                    android.R.attr.textColorPrimary
                )
            )
        }

        val currentColor = context.resolveThemeColor(
            if (quickest) R.attr.colorPrimary else android.R.attr.textColorPrimary
        )

        holder.binding.position.setTextColor(currentColor)
        // The view is kept so that a later bind can clear this highlight.
        if (quickest) highlightedLap = position to holder.binding.position

        if (hourFormat) {
            holder.binding.position.text = "#" + (position + 1)
            // padEnd(11) only adds spaces up to 11 characters, and longer text is left unchanged.
            holder.binding.duration.text = formatTime(
                total,
                timeFormat.patternExact
            ).padEnd(11)
            holder.binding.time.text = formatTime(
                totalTime,
                timeFormat.patternExact
            ).padEnd(11)
        } else {
            val round = context.getString(R.string.stopwatch_notification_round, (position + 1))
            (holder.binding.position.layoutParams as ConstraintLayout.LayoutParams).setMarginStart(8.dpToPx())
            // Rounds 1–9 get three trailing spaces, 10–99 get two and 100 or more get none, so
            // labels of different digit counts line up; round 5 gets +3.
            holder.binding.position.text =
                round.padEnd(round.length + if (position + 1 < 10) 3 else if (position + 1 >= 100) 0 else 2)

            // Padding to the length of the longest pattern keeps the duration and total columns
            // aligned.
            val asFmt = formatTime(
                total,
                timeFormat.patternExactAlt
            ).run {
                // The target length is the pattern length. padEnd returns
                // the text unchanged whenever that target is not longer than the text.
                padEnd(length = ElapsedTimeFormat.HH_MM_SS_MM.patternExactAlt.length)
            }

            val bsFmt = formatTime(
                totalTime,
                timeFormat.patternExactAlt
            ).run {
                padEnd(length = ElapsedTimeFormat.HH_MM_SS_MM.patternExactAlt.length)
            }

            holder.binding.duration.text = asFmt
            holder.binding.time.text = bsFmt
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = LapViewHolder(
        StopwatchLapItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    )

    /**
     * A null stopwatch clears the state, falls back to M_SS_MM and submits a null list, which
     * empties the adapter.
     */
    fun setStopwatch(stopwatch: Stopwatch?, hourFormat: Boolean = true) {
        this.stopwatch = run {
            if (stopwatch != null) stopwatch.buildState()
            else null
        }

        this.timeFormat = this.stopwatch?.format ?: ElapsedTimeFormat.M_SS_MM
        this.hourFormat = hourFormat
        // ListAdapter diffs the new list against the current one before it updates rows.
        submitList(this.stopwatch?.rounds)
    }
}
