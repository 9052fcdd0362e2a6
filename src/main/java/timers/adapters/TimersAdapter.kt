/*
 * Shows active timers and timer templates in one RecyclerView list, with a header row before each
 * section. Callers push the two lists through submitActiveTimers and submitTemplateTimers, and
 * each call rebuilds the flat item list from both stored lists and hands it to ListAdapter, which
 * diffs it with TimerDiffCallback. getItemViewType maps headers, active timers and templates to
 * view types that onCreateViewHolder inflates, and onBindViewHolder wires row clicks to the two
 * listener interfaces. Each bound active-timer row starts a coroutine that redraws its progress
 * and time once per second, and that loop is cancelled when the row is rebound or recycled.
 */
package timers.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.binding.TimerHeaderItemBinding
import app.binding.TimerItemBinding
import app.binding.TimerTemplateItemBinding
import app.theme.PreferenceStore
import app.theme.dpToPx
import app.theme.formatDurationHms
import app.theme.formatMinutesSeconds
import app.theme.isNightMode
import app.theme.resolveThemeColor
import app.theme.setFullSpanRoot
import app.theme.setTextIfChanged
import com.mk.awake.R
import com.mk.awake.data.models.Timer
import com.mk.awake.util.TaskState
import app.theme.withAlpha
import com.mk.awake.util.buildTimerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import listeners.TimerActionListener
import listeners.TimerSelectionListener
import logging.AppLogger
import prefs.PrefKeys
import prefs.PremiumUtils

class TimersAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val context: Context,
    private val listener: TimerSelectionListener,
    private val listenerTimer: TimerActionListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(TimerDiffCallback()) {

    /**
     * Last list given to submitActiveTimers, copied so that later changes to the caller's mutable
     * list cannot alter it between rebuilds.
     */
    private var activeTimers: List<Timer> = emptyList()
    /**
     * Kept sorted by duration, shortest first, so template rows always appear in that order.
     */
    private var templateTimers: List<Timer> = emptyList()

    /**
     * Created once per adapter and reused by animateStatusIcon for every timer row rather than per
     * bind.
     */
    private val pauseToResumeIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_anim_pause_to_resume)
    private val resumeToPauseIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_anim_resume_to_pause)
    private val pauseRingtoneIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_anim_pause_ringtone)
    private val ringtonePauseIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_anim_ringtone_pause)
    private val ringtoneResumeIcon = AnimatedVectorDrawableCompat.create(context, R.drawable.ic_anim_ringtone_resume)

    companion object {
        private const val TIMER_TICK_INTERVAL = 1_000L

        // Alpha out of 255 for the progress colour in light mode; night mode uses the full 255.
        private const val DEFAULT_INNER_CIRCLE_ALPHA = 90

        // Multiplier that turns the adjustment step negative for the long-press on the time
        // button.
        private const val MODE_LEFT = -1
    }

    /**
     * Returns the stored source list, not the displayed items, so headers are never included.
     */
    fun getTemplateTimers(): List<Timer> {
        return templateTimers
    }

    fun getActiveTimers(): List<Timer> {
        return activeTimers
    }

    fun submitActiveTimers(timers: List<Timer>) {
        activeTimers = timers.toList()
        submitList(buildItems())
    }

    fun submitTemplateTimers(timers: List<Timer>) {
        // sortedWith is stable, so templates with equal durations keep the order they were
        // submitted in.
        templateTimers = timers.sortedWith(DurationComparator()).toList()
        submitList(buildItems())
    }

    /**
     * Example: two active timers and three templates give [active header, a1, a2, template header,
     * t1, t2, t3]. With no active timers the active header is dropped too, but the template header
     * is always added, even when there are no templates.
     */
    private fun buildItems(): List<Any> {
        val items = mutableListOf<Any>()

        if (activeTimers.isNotEmpty()) {
            items.add(HeaderModel("active"))
            items.addAll(activeTimers)
        }

        items.add(HeaderModel("template"))
        items.addAll(templateTimers)

        return items
    }

    /**
     * Stops the tick loop so it no longer writes into a view that may be reused for another timer.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        when (holder) {
            is TimerViewHolder -> {
                holder.binding.setFullSpanRoot(true)
                holder.cancelTicking()
            }
            is TemplateViewHolder -> {
                holder.binding.setFullSpanRoot(false)
            }
        }
    }

    /**
     * The numbers 1, 5 and 10 must match the cases in onCreateViewHolder. A Timer whose template
     * flag is set gets the template layout even if it came through submitActiveTimers.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when (item) {
            is HeaderModel -> 1
            is Timer -> if (item.template) 10 else 5
            else -> throw IllegalStateException("$item View Type not checked")
        }
    }

    /**
     * Each branch needs both a matching holder and a matching item type, so a mismatched pair
     * binds nothing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        when {
            holder is HeaderViewHolder && item is HeaderModel -> {
                // These keys must match the strings used in buildItems; any other key throws.
                when (item.key) {
                    "active" -> {
                        bindHeader(
                            holder.binding,
                            R.string.timers,
                            null,
                            R.drawable.ic_clear,
                            listener::onClear
                        )
                    }

                    "template" -> {
                        bindHeader(
                            holder.binding,
                            R.string.templates,
                            R.string.templates_content,
                            R.drawable.ic_add,
                            listener::onAddTemplate
                        )
                    }
                    else -> throw IllegalStateException("Header does not exist.")
                }
            }

            holder is TimerViewHolder && item is Timer -> {
                holder.binding.setFullSpanRoot(true)
                val binding = holder.binding
                val timer = item

                // Runs before the static icon below, comparing the new status with the one saved
                // in the card's tag by the previous bind of this view.
                binding.animateStatusIcon(timer.status)

                binding.btnTimeContainer.isVisible = true
                binding.btnMoreContainer.isVisible = true
                binding.controlView.isVisible = true
                binding.progressBar.isVisible = true

                binding.nameView.text = timer.title
                // Hidden only for a null or empty title, so a whitespace-only title is shown here
                // but hidden in template rows, which use isNullOrBlank.
                binding.nameView.isVisible = timer.title?.isEmpty() == false
                isNightMode()
                binding.progressBar.progressColor = withAlpha(
                    resolveThemeColor(context, R.attr.colorPrimary),
                    if (isNightMode()) 255 else DEFAULT_INNER_CIRCLE_ALPHA
                )
                // Reset to zero so a reused view does not show another timer's progress before the
                // first tick.
                binding.progressBar.progress = 0.0f
                binding.progressBar.circleStrokeWidth = dpToPx(2).toFloat()

                // Forwards to the card's click handler so both views run the same status action.
                binding.controlView.setOnClickListener {
                    holder.binding.cardView.callOnClick()
                }
                binding.cardView.setOnLongClickListener {
                    listenerTimer.onReset(timer.id)
                    true
                }

                // Read again on every bind, so a changed preference shows up once the row is
                // rebound. A click passes the step as it is, while a long click multiplies it by
                // MODE_LEFT, so 30000 becomes -30000.
                val changeValueMillis = PreferenceStore.getLongPref(PrefKeys.TIMER_CHANGE_DURATION, PremiumUtils.getTimerChangeDuration())
                binding.btnTimeText.text = "\u00B1 " + formatMinutesSeconds(changeValueMillis)
                binding.btnTimeContainer.setOnClickListener {
                    listenerTimer.adjustTime(timer.id, changeValueMillis)
                }

                binding.btnTimeContainer.setOnLongClickListener {
                    listenerTimer.adjustTime(timer.id, changeValueMillis * MODE_LEFT)
                    true
                }

                binding.btnMoreContainer.setOnClickListener {
                    listenerTimer.onResetClick(timer.id)
                }

                binding.controlView.setIconResource(when (timer.status) {
                    TaskState.INACTIVE, TaskState.DELETED -> R.drawable.ic_timer_sand
                    TaskState.PAUSED -> R.drawable.ic_timer_play
                    TaskState.RUNNING -> R.drawable.ic_timer_pause
                    TaskState.FINISHED -> R.drawable.ic_timer_ringtone
                }, false)
                // The lambda captures the timer from this bind, so a new status only takes effect
                // after the list is resubmitted and the row rebound.
                binding.cardView.setOnClickListener {
                    when (timer.status) {
                        TaskState.PAUSED -> listenerTimer.onResume(timer.id)
                        TaskState.RUNNING -> listenerTimer.onPause(timer.id)
                        TaskState.FINISHED -> listenerTimer.onReset(timer.id)
                        TaskState.INACTIVE, TaskState.DELETED -> AppLogger.log("Status not allowed")
                    }
                }

                // Each tick recomputes the state from the captured timer. The bar shows 1 minus
                // the reported progress, so a progress of 0.25 draws 0.75, and a finished timer's
                // time gets a "- " prefix.
                holder.startTicking(lifecycleScope, {
                    val holderBinding = holder.binding
                    holderBinding.progressBar.progress = 1 - timer.buildTimerState(textFormat = true).progress

                    var durationText = ""
                    if (timer.status == TaskState.FINISHED) {
                        durationText += "- "
                    }
                    durationText += formatDurationHms(timer.buildTimerState().durationElapsed)

                    holderBinding.timeView.setTextIfChanged(durationText)
                })
            }

            holder is TemplateViewHolder && item is Timer -> {
                holder.binding.setFullSpanRoot(false)
                val binding = holder.binding
                val timer = item

                binding.nameView.text = timer.title
                binding.nameView.isVisible = !timer.title.isNullOrBlank()
                binding.timeView.text = formatDurationHms(timer.time)
                binding.cardView.setOnClickListener {
                    listenerTimer.onTemplateClick(timer.id)
                }
                binding.cardView.setOnLongClickListener {
                    // Passes the template's title, description and duration to the listener along
                    // with its id.
                    listenerTimer.onTemplateLongClick(timer.id, timer.title, timer.desc, timer.time)
                    true
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            5 -> {
                val binding = TimerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TimerViewHolder(binding)
            }
            10 -> {
                val binding = TimerTemplateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                TemplateViewHolder(binding)
            }

            else -> {
                val binding = TimerHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HeaderViewHolder(binding)
            }
        }
    }

    /**
     * The previous status is kept in the card's tag, and a missing tag counts as INACTIVE, so the
     * first bind never animates. The tag is updated before the transition is chosen, so a change
     * with no animation is still recorded. Only six transitions animate, and both PAUSED to
     * FINISHED and RUNNING to FINISHED use the same drawable.
     */
    private fun TimerItemBinding.animateStatusIcon(newState: TaskState) {
        val oldState = this.cardView.tag as TaskState? ?: TaskState.INACTIVE
        if (oldState == newState) return

        this.cardView.tag = newState

        val anim = when {
            oldState == TaskState.PAUSED && newState == TaskState.RUNNING -> pauseToResumeIcon
            oldState == TaskState.RUNNING && newState == TaskState.PAUSED -> resumeToPauseIcon
            oldState == TaskState.FINISHED && newState == TaskState.RUNNING -> ringtoneResumeIcon
            oldState == TaskState.FINISHED && newState == TaskState.PAUSED -> ringtonePauseIcon
            oldState == TaskState.PAUSED && newState == TaskState.FINISHED -> pauseRingtoneIcon
            oldState == TaskState.RUNNING && newState == TaskState.FINISHED -> pauseRingtoneIcon
            else -> return
        }

        controlView.setAnimatedIcon(anim)
    }

    /**
     * A null title or description clears that text, a null description also hides its view, and a
     * null icon hides the header button.
     */
    private fun bindHeader(
        b: TimerHeaderItemBinding,
        @StringRes title: Int? = null,
        @StringRes description: Int? = null,
        @DrawableRes icon: Int? = null,
        onClick: (() -> Unit)? = null
    ) {
        b.setFullSpanRoot(true)
        b.headerTitle.text = title?.let { context.getString(it) }
        b.headerDesc.text = description?.let { context.getString(it) }
        b.headerDesc.isVisible = description != null
        icon?.let { icon ->
            b.headerIcon.resetContainer()
            b.headerIcon.setIconColor(resolveThemeColor(context, android.R.attr.textColorPrimary))
            b.headerIcon.isVisible = true
            b.headerIcon.setIconResource(icon, false)

            b.headerIcon.setOnClickListener { onClick?.invoke() }
        } ?: run { b.headerIcon.isVisible = false }
    }

    /**
     * Two timers count as the same item when their ids match, and two headers when their keys
     * match; their contents match only when equals holds. A timer and a header never match.
     */
    class TimerDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is Timer && newItem is Timer && oldItem == newItem ||
                    oldItem is HeaderModel && newItem is HeaderModel && oldItem == newItem

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
            oldItem is Timer && newItem is Timer && oldItem.id == newItem.id ||
                    oldItem is HeaderModel && newItem is HeaderModel && oldItem.key == newItem.key
    }

    // ---------------------- ViewHolders ----------------------

    inner class TimerViewHolder(val binding: TimerItemBinding) : RecyclerView.ViewHolder(binding.cardView) {
        /**
         * The job of this holder's current tick loop, or null when no loop is running.
         */
        private var coroutineJob: Job? = null

        /**
         * Cancels any earlier loop first, so a rebound holder runs only one. launchWhenStarted
         * suspends the block while the lifecycle is below STARTED. The first tick runs at once,
         * then one follows each second until the job is cancelled.
         */
        fun startTicking(lifecycleScope: LifecycleCoroutineScope, listener: () -> Unit) {
            cancelTicking()
            coroutineJob = lifecycleScope.launchWhenStarted {
                while (true) {
                    // The listener touches views, so it runs on the main thread.
                    withContext(Dispatchers.Main) { listener() }
                    delay(TIMER_TICK_INTERVAL)
                }
            }
        }
        /**
         * May be called when no loop is running, and then does nothing.
         */
        fun cancelTicking() {
            coroutineJob?.cancel()
            coroutineJob = null
        }
    }

    inner class TemplateViewHolder(val binding: TimerTemplateItemBinding) : RecyclerView.ViewHolder(binding.cardView)

    inner class HeaderViewHolder(val binding: TimerHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    // ---------------------- Helpers ----------------------

    class DurationComparator : Comparator<Timer> {
        /**
         * Orders timers by their time field in ascending order.
         */
        override fun compare(o1: Timer, o2: Timer): Int {
            return compareValues(o1.time, o2.time)
        }
    }
}
