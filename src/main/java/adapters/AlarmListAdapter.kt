/*
 * Flattens AlarmGroups into one list of section headers, alarm schedules and bed times, and shows
 * it in a RecyclerView with a header holder and a shared alarm-row holder. submitData builds that
 * list in a fixed section order, and ListAdapter diffs it with AlarmDiffCallback. The expanded ids
 * and the selected id are kept outside the submitted items, so changing either rebinds every row
 * through notifyDataSetChanged. For each row, onBindViewHolder first copies the item into the
 * holder's fields with bindAlarm or bindBedTime, then draws the idle or ringing state from those
 * fields, so binding must come first.
 */
package adapters

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.theme.withAlpha
import com.mk.awake.R
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.BedTime
import com.mk.awake.util.is24HourFormat
import app.binding.AlarmsHeaderItemBinding
import app.binding.AlarmsItemBinding
import cc.AlarmGroups
import listeners.AlarmListListener
import schedule.AlarmSchedule
import app.theme.cloneVectorDrawable
import app.theme.emptyString
import app.theme.isNightMode
import app.theme.parseLocalDateTime
import app.theme.resolveThemeColor
import app.theme.setFullSpanRoot
import app.theme.tintDrawable
import java.time.format.DateTimeFormatter

/**
 * Items are typed Any, so getItemViewType and onCreateViewHolder map each concrete type to a
 * holder, and any other type throws.
 */
class AlarmListAdapter(
    private val listener: AlarmListListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(AlarmDiffCallback()) {

    /**
     * Ids of rows drawn in the ringing state; a row looks up its bed time id or its alarm id here,
     * so both kinds of id share this one list.
     */
    private var expandedIds: List<String> = emptyList()
    var selectedId: String = emptyString()
        // Like the expanded state, the next alarm's mark is not part of the submitted items: rows
        // are rebound when it moves (the count-down posts the same id every second).
        set(value) {
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    /**
     * Nothing is diffed here: every call rebinds all rows, even when the ids are unchanged.
     */
    fun setExpandedIds(ids: List<String>) {
        this.expandedIds = ids
        notifyDataSetChanged()
    }

    companion object

    /**
     * Title and description come from string resources; a null description hides desc, and a null
     * iconRes hides the icon. The callers below pass only headerRes, so their headers show a title
     * alone.
     */
    private fun AlarmsHeaderItemBinding.bind(
        headerRes: Int? = null,
        descriptionRes: Int? = null,
        iconRes: Int? = null,
        onIconClick: (() -> Unit)? = null
    ) {
        val context = root.context
        setFullSpanRoot(true)
        title.text = headerRes?.let { context.getString(it) }
        desc.text = descriptionRes?.let { context.getString(it) }
        desc.isGone = descriptionRes == null
        iconRes?.let {
            icon.resetContainer()
            icon.setIconColor(context.resolveThemeColor(android.R.attr.textColorPrimary))
            icon.isVisible = true
            icon.setIconResource(it, false)
            icon.setOnClickListener {
                onIconClick?.invoke()
            }
        } ?: run {
            icon.isGone = true
        }
    }

    /**
     * Sections appear in the order nap, active, timetable, inactive, each only when its list is
     * non-null and non-empty, and each is led by an AlarmHeader whose key must match a branch in
     * onBindViewHolder. Example: two active alarms and nothing else give [header "active", a1,
     * a2].
     */
    fun submitData(data: AlarmGroups) {
        val groups = buildList<Any> {
            data.napAlarms()
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    add(AlarmHeader("nap"))
                    addAll(it)
                }

            data.activeAlarms()
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    add(AlarmHeader("active"))
                    addAll(it)
                }

            val alarms = data.timetableAlarms()?.takeIf { it.isNotEmpty() }
            val bedTimes = data.bedTimes()?.takeIf { it.isNotEmpty() }
            // One timetable header covers both lists and is added if either has entries. Alarms
            // follow first, ordered by descending time (second compared to first), then bed times
            // in ascending time order.
            if (alarms != null || bedTimes != null) {
                add(AlarmHeader("time_table"))
                alarms?.let {
                    addAll(it.sortedWith { first, second ->
                        second.alarm.time.compareTo(first.alarm.time)
                    })
                }
                bedTimes?.let {
                    addAll(it.sortedBy { t -> t.time })
                }
            }

            data.inactiveAlarms()
                ?.takeIf { it.isNotEmpty() }
                ?.let {
                    add(AlarmHeader("inactive"))
                    addAll(it)
                }
        }

        // ListAdapter diffs this list against the previous one with AlarmDiffCallback before
        // updating rows.
        submitList(groups)
    }

    /**
     * Both row types use one holder (see onCreateViewHolder); the numbers only need to differ from
     * the header's 1.
     */
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is AlarmHeader -> 1
        is AlarmSchedule -> 5
        is BedTime -> 10
        else -> error("$item View Type not checked")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val item = getItem(pos)

        // The header text is chosen by the key set in submitData; an unknown key throws.
        if (holder is HeaderViewHolder && item is AlarmHeader) {

            when (item.key) {
                "active" -> {
                    holder.binding.bind(R.string.alarms_active)
                }

                "nap" -> {
                    holder.binding.bind(R.string.nap_alarms)
                }

                "inactive" -> {
                    holder.binding.bind(R.string.alarms_inactive)

                }

                "time_table" -> {
                    holder.binding.bind(R.string.timetable)
                }

                else -> error("Header does not exist.")
            }
        } else if (holder is AlarmViewHolder) {

            // Alarm rows do not span the full width, unlike headers.
            holder.binding.setFullSpanRoot(false)
            val alarmSchedule = item as? AlarmSchedule
            val bedTime = item as? BedTime
            // Only one of these casts succeeds, and it fills the holder fields that showIdleState
            // reads.
            alarmSchedule?.let(holder::bindAlarm)
            bedTime?.let(holder::bindBedTime)

            // A bed time's id wins; otherwise the schedule's alarm id is used to decide whether
            // the row is expanded.
            val id = bedTime?.id ?: alarmSchedule?.alarm?.id
            val isExpanded = expandedIds.contains(id)
            if (isExpanded) {
                holder.showRingingState(listener)
            } else {
                holder.showIdleState(listener)
            }
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // Stops the looping ringing drawable and removes its restart callback before the view is
        // reused.
        super.onViewRecycled(holder)
        (holder as? AlarmViewHolder)?.stopRingingAnimation()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            5, 10 -> {
                val binding = AlarmsItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
                AlarmViewHolder(binding)
            }

            else -> {
                val binding = AlarmsHeaderItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )

                HeaderViewHolder(binding)
            }
        }
    }

    inner class HeaderViewHolder(
        val binding: AlarmsHeaderItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class AlarmViewHolder(
        val binding: AlarmsItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val context = binding.root.context

        /**
         * Night mode is checked once, when the holder is created; in day mode the primary color is
         * given an alpha of 40.
         */
        private val ringingBackgroundColor: Int = if (isNightMode()) {
            context.resolveThemeColor(R.attr.colorPrimary)
        } else {
            context.resolveThemeColor(R.attr.colorPrimary).withAlpha(40)
        }
        private val ringingIconTint: Int = if (isNightMode()) {
            context.resolveThemeColor(android.R.attr.textColorPrimary)
        } else {
            context.resolveThemeColor(R.attr.colorPrimary)
        }
        private val textColor: Int = context.resolveThemeColor(android.R.attr.textColorPrimary)

        private val activeTextColor: Int = context.resolveThemeColor(R.attr.colorPrimary)

        private val backgroundColor = context.resolveThemeColor(R.attr.colorBackground1)

        /**
         * The fields below are a snapshot of the bound item. id, time and regularity are lateinit
         * and must be set by bindAlarm or bindBedTime before any state is shown.
         */
        private lateinit var id: String

        private var name: String? = null

        private var isAutoCreated = false

        private var isBedTime = false

        private var isOn = false

        private lateinit var time: String

        private var days: String? = null

        private var dates: List<String>? = null

        private lateinit var regularity: String

        private var isNap = false

        private var isCurrent = false

        private var bedTime: BedTime? = null
        private var alarm: Alarm? = null

        /**
         * Callbacks are cleared before stop, so the end callback registered in showRingingState
         * cannot start the animation again.
         */
        fun stopRingingAnimation() {
            (binding.ringingIcon.drawable as? AnimatedVectorDrawableCompat)?.let {
                it.clearAnimationCallbacks()
                it.stop()
            }
        }

        /**
         * Every read creates a new animated drawable tinted with ringingIconTint, so rows never
         * share animation state.
         */
        private val ringingDrawable: Drawable?
            get() {
                return AnimatedVectorDrawableCompat.create(binding.root.context, R.drawable.ic_anim_ringing)
                    ?.cloneVectorDrawable()
                    .tintDrawable(binding.root.context, ringingIconTint)
            }

        fun bindBedTime(bedTime: BedTime) = binding.bedTimeInfo(bedTime)

        fun bindAlarm(alarmSchedule: AlarmSchedule) = binding.alarmInfo(alarmSchedule)

        /**
         * Bed times are always treated as on and auto-created, with an empty name and no dates.
         * This hides the switch and shows the bed icon in wakeUpIndicator.
         */
        private fun AlarmsItemBinding.bedTimeInfo(bedTime: BedTime) {
            this@AlarmViewHolder.bedTime = bedTime
            this@AlarmViewHolder.id = bedTime.id
            this@AlarmViewHolder.isAutoCreated = true
            this@AlarmViewHolder.isOn = true
            this@AlarmViewHolder.dates = null
            this@AlarmViewHolder.isNap = false
            this@AlarmViewHolder.name = ""
            this@AlarmViewHolder.isBedTime = true

            this@AlarmViewHolder.time = bedTime.time
            this@AlarmViewHolder.days = bedTime.days
            this@AlarmViewHolder.regularity = bedTime.getRegularityText(context)
            this@AlarmViewHolder.isCurrent = bedTime.id == selectedId
        }

        /**
         * isCurrent is fixed at bind time from selectedId, which is why changing selectedId
         * triggers a full rebind.
         */
        private fun AlarmsItemBinding.alarmInfo(schedule: AlarmSchedule) {
            this@AlarmViewHolder.alarm = schedule.alarm
            this@AlarmViewHolder.id = schedule.alarm.id
            this@AlarmViewHolder.isAutoCreated = schedule.alarm.autoCreated
            this@AlarmViewHolder.isOn = schedule.alarm.on
            this@AlarmViewHolder.isNap = schedule.alarm.nap
            this@AlarmViewHolder.name = schedule.alarm.name
            this@AlarmViewHolder.isBedTime = false
            this@AlarmViewHolder.dates = schedule.alarm.dates
            this@AlarmViewHolder.time = schedule.alarm.time
            this@AlarmViewHolder.days = schedule.alarm.days
            this@AlarmViewHolder.regularity = schedule.getRepeatSummary(context)
            this@AlarmViewHolder.isCurrent = schedule.alarm.id == selectedId
        }

        fun showIdleState(listener: AlarmListListener) = binding.showIdleState(listener)

        /**
         * Restores the views that showRingingState made invisible, because a recycled holder may
         * have last been drawn ringing.
         */
        private fun AlarmsItemBinding.showIdleState(listener: AlarmListListener) {
            stopRingingAnimation()
            this.ringingIcon.isGone = true
            this.enabledSwitch.isVisible = true
            this.amPmLabel.isVisible = true
            this.time.isVisible = true
            this.name.isGone = this@AlarmViewHolder.name.isNullOrEmpty()
            this.name.text = this@AlarmViewHolder.name
            this.wakeUpIndicator.isGone = !isAutoCreated
            if (isAutoCreated) {
                val iconRes = if (isBedTime) {
                    R.drawable.ic_bed_reminder_time
                } else {
                    R.drawable.ic_alarm
                }
                this.wakeUpIndicator.setIconResource(iconRes, false)
            }

            if (isCurrent) {
                indicatorNext.isVisible = true
                indicatorNext.background = ContextCompat.getDrawable(context, R.drawable.ic_indicator_next)
            } else indicatorNext.isGone = true

            // The 24-hour pattern is "HH:mm". Otherwise "hh:mm" is paired with the "a" label, so a
            // time of 19:05 shows "07:05" with the locale's PM marker.
            val is24Hour = context.is24HourFormat()
            val parseLocalTime = parseLocalDateTime(this@AlarmViewHolder.time)
            this.time.text = parseLocalTime
                .format(DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "hh:mm"))

            this.amPmLabel.isGone = is24Hour
            this.amPmLabel.text = parseLocalTime.format(DateTimeFormatter.ofPattern("a"))
            this.regularityLabel.text = regularity

            // When dates exist, the regularity text moves to datesLabel and falls back to the
            // dates_no_selection string if it is empty.
            if (!dates.isNullOrEmpty()) {
                container.isVisible = true
                datesLabel.isVisible = true
                regularityLabel.isGone = true
                divider.isVisible = true
                val emptyText = context.getString(R.string.dates_no_selection)
                val text = regularity.ifEmpty { emptyText }
                datesLabel.text = text
            } else {
                container.isGone = true
                datesLabel.isGone = true
                regularityLabel.isVisible = true
                divider.isGone = true
                regularityLabel.text = regularity
            }

            // set colors
            constraintRoot.setBackgroundColor(backgroundColor)
            time.setTextColor(
                if (isOn) activeTextColor else textColor
            )
            name.setTextColor(textColor)
            amPmLabel.setTextColor(textColor)
            regularityLabel.setTextColor(textColor)
            // The old listener is removed before isChecked is restored, so rebinding does not
            // report a toggle.
            enabledSwitch.setOnCheckedChangeListener(null)
            // The switch is hidden for naps, for auto-created rows (which include every bed time)
            // and when there is no regularity text.
            enabledSwitch.isGone = isNap || isAutoCreated || regularity.isEmpty()
            enabledSwitch.isChecked = isOn
            // A toggle changes the bound alarm's on flag in place, recolors the time at once and
            // then notifies the listener.
            enabledSwitch.setOnCheckedChangeListener { _, isChecked ->
                alarm?.on = isChecked
                time.setTextColor(if (isChecked) activeTextColor else textColor)
                alarm?.let { listener.onAlarmToggled(it) }
            }

            root.setOnClickListener {
                if (isBedTime) listener.onBedTimeOpened(id)
                else listener.onAlarmOpened(id)
            }


            // Bed times open their own menu, naps get the delete menu and other alarms the full
            // menu. Returning true consumes the long press, so no click follows.
            root.setOnLongClickListener {
                if (isBedTime) listener.showBedTimeMenu(bedTime!!)
                else if (isNap) listener.showAlarmDeleteMenu(alarm!!)
                else listener.showAlarmMenu(alarm!!)
                true
            }
        }

        fun showRingingState(listener: AlarmListListener) = binding.showRingingState(listener)

        /**
         * Views are made invisible, not gone, so the row keeps its size while ringing. Both click
         * and long click only call onRefresh until showIdleState sets the listeners again.
         */
        private fun AlarmsItemBinding.showRingingState(listener: AlarmListListener) {
            regularityLabel.isInvisible = true
            enabledSwitch.isInvisible = true
            indicatorNext.isInvisible = true
            amPmLabel.isInvisible = true
            time.isInvisible = true
            name.isInvisible = true

            root.setOnClickListener {
                listener.onRefresh()
            }

            root.setOnLongClickListener {
                listener.onRefresh()
                true
            }

            constraintRoot.setBackgroundColor(ringingBackgroundColor)
            ringingIcon.isVisible = true
            // Any previous animation and its callback are cleared before the drawable is replaced.
            stopRingingAnimation()
            ringingIcon.setImageDrawable(ringingDrawable)
            val animated = ringingIcon.getDrawable() as AnimatedVectorDrawableCompat

            // restart the animation whenever it ends so it keeps looping
            animated.registerAnimationCallback(
                object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable) {
                        animated.start()
                    }
                }
            )

            // Starts the first run; the callback above restarts each later run.
            animated.start()
        }
    }

    /**
     * Identity is the alarm id for schedules, the id for bed times and the key for headers; items
     * of different types are never the same. selectedId and expandedIds are not part of any item,
     * so the diff cannot see changes to them.
     */
    class AlarmDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(old: Any, new: Any): Boolean {
            return (old is AlarmSchedule && new is AlarmSchedule && old.alarm.id == new.alarm.id) ||
                    (old is BedTime && new is BedTime && old.id == new.id) ||
                    (old is AlarmHeader && new is AlarmHeader && old.key == new.key)
        }

        /**
         * Contents are compared with equals within the same type only. The lint suppression covers
         * calling equals on values typed Any.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(old: Any, new: Any): Boolean {
            return (old is AlarmSchedule && new is AlarmSchedule && old == new) ||
                    (old is BedTime && new is BedTime && old == new) ||
                    (old is AlarmHeader && new is AlarmHeader && old == new)
        }
    }
}
