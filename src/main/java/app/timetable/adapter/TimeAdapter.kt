/*
 * Shows alarms or bed times as RecyclerView rows, ordered by creation, with an optional trailing
 * null row that binds as a create button. submitAlarms and submitBedTimes run in the given scope.
 * Each call rebuilds the shared dayLabels map from the items' day masks, takes each row's label
 * from that map, and decides whether to add the create row before submitting. getItemViewType
 * sends null to the create holder and any model to the time holder. onBindViewHolder routes each
 * row's callbacks, keyed by item id, to the listener that matches the scheduler type.
 */
package app.timetable.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeAddItemBinding
import app.binding.TimeItemBinding
import app.timetable.AlarmItemModel
import app.timetable.AlarmPreset
import app.timetable.BedTimeItemModel
import app.timetable.BenefitItemModel
import app.timetable.ReminderScheduler
import app.timetable.TimeAddViewHolder
import app.timetable.TimeViewHolder
import com.mk.awake.R
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.BedTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TimeAdapter(
    private val scope: CoroutineScope,
    private val type: ReminderScheduler,
    private val context: Context,
) : ListAdapter<BenefitItemModel, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    init {
        // Starts with an empty list, so no rows show until a submit call.
        submitList(null)
    }

    fun submitAlarms(data: List<Alarm>?) {
        scope.launch {

            // Sorting by created fixes the row order, and each row's index is then the key into
            // dayLabels, so labels stay aligned with rows.
            val alarms = data.orEmpty().sortedWith { date0, date1 ->
                compareValues(date0.created, date1.created)
            }

            // Must run before the mapping below, because it replaces dayLabels. The !! there holds
            // because every index of alarms gets an entry.
            buildDayLabels(alarms.map { it.days })

            // Each row's label is the union of the other alarms' days. For example, masks 1100000
            // and 0011000 give row 0 the label 0011000 and row 1 the label 1100000.
            val result = alarms
                .mapIndexed { index, alarm ->
                    AlarmItemModel(dayLabels[index]!!, alarm)
                }.toMutableList<BenefitItemModel?>()

            // The trailing null row is added only when the merged mask has any unset day (or no
            // labels exist) and the list shown before this update held fewer than seven rows.
            // currentList still holds the previous rows here.
            if (isNoDaysSelected() && currentList.size < 7) {
                result.add(null)
            } else {
                // result holds no nulls at this point, so the rows stay as they are and no create
                // row is shown.
                result.removeAll { it == null }
            }

            submitList(result.toMutableList())
        }
    }

    fun submitBedTimes(data: List<BedTime>?) {
        scope.launch {

            val alarms = data.orEmpty().sortedWith { bedTime0, bedTime1 ->
                compareValues(bedTime0.created, bedTime1.created)
            }

            buildDayLabels(alarms.map { it.days })

            // As in submitAlarms, row i gets the merged mask of every other bed time.
            val result = alarms
                .sortedWith { bedTime0, bedTime1 ->
                    compareValues(bedTime0.created, bedTime1.created)
                }
                .mapIndexed { index, bedTime ->
                    BedTimeItemModel(dayLabels[index]!!, bedTime)
                }.toMutableList<BenefitItemModel?>()

            if (isNoDaysSelected() && currentList.size < 7) {
                result.add(null)
            } else {
                result.removeAll { it == null }
            }

            submitList(result.toMutableList())
        }
    }

    /**
     * Key null holds the mask merged over all items, and key i holds the mask merged over all
     * items except the one at i. The whole map is replaced on each build.
     */
    private var dayLabels: MutableMap<Int?, String> = mutableMapOf()

    private fun buildDayLabels(list: List<String>?) {

        val newMap = mutableMapOf<Int?, String>()

        newMap[null] = buildLabel(list)

        list?.forEachIndexed { index, _ -> newMap[index] = buildLabel(list, index) }

        dayLabels = newMap
    }

    /**
     * True when some day of the week is covered by no item. An empty list merges to 0000000, so
     * this is true then too. buildDayLabels always sets the null key, so the fallback applies only
     * before the first submit.
     */
    private fun isNoDaysSelected() = dayLabels.get(null)?.contains('0') ?: true

    // Merges the seven-day masks of the list, leaving out the entry at [index], into one mask.
    private fun buildLabel(list: List<String>?, index: Int? = null): String {

        // Each mask is copied position by position into these seven slots, so masks are expected
        // to be at most seven characters long. A '1' in any item sets that day, so the result acts
        // as a bitwise OR.
        val chars = "0000000".toCharArray()

        var update = list.orEmpty()
        // The isNotEmpty check keeps removeAt off an empty list, and index must still lie within
        // the list.
        if (index != null && update.isNotEmpty()) {
            update = update.toMutableList()
                .apply { removeAt(index) }
        }

        update
            .onEach { item ->
                item.forEachIndexed { index, char ->
                    if (char == '1') {
                        chars[index] = char
                    }
                }
            }

        return String(chars)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // getItemViewType returns 1 for a model row. Any other type, including 10 for the null
        // row, gets the create holder.
        return if (viewType == 1) {
            TimeViewHolder(
                TimeItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        } else {
            TimeAddViewHolder(
                TimeAddItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val model = getItem(position)

        // A model whose kind does not match the scheduler type, such as a BedTimeItemModel under
        // WAKEUP, reaches error and throws IllegalStateException. Other scheduler values bind
        // nothing.
        when (type) {
            ReminderScheduler.WAKEUP -> {
                if (holder is TimeViewHolder && model is AlarmItemModel) {
                    // The callbacks capture the alarm id, so the listener learns which alarm
                    // changed without reading adapter positions.
                    holder.bind(
                        model.alarm.time,
                        model.alarm.days,
                        model.dayLabel,
                        { time -> wakeUpTimeListener.onTimeChanged(model.alarm.id, time) },
                        { days -> wakeUpTimeListener.onDaysChanged(model.alarm.id, days) },
                        { wakeUpTimeListener.onToggle(model.alarm.id) },
                        { wakeUpTimeListener.onDelete(model.alarm.id) },
                    )
                } else if (holder is TimeAddViewHolder) {
                    holder.bind(
                        context.getString(R.string.create_wakeup_time_content),
                        context.getString(R.string.create_wakeup_time),
                        wakeUpTimeListener::onCreate
                    )
                } else {
                    error("Holder does not exist.")
                }
            }
            ReminderScheduler.BEDTIME -> {
                if (holder is TimeViewHolder && model is BedTimeItemModel) {
                    holder.bind(
                        model.bedTime.time,
                        model.bedTime.days,
                        model.dayLabel,
                        { time -> timeListener.onTimeChanged(model.bedTime.id, time) },
                        { days -> timeListener.onDaysChanged(model.bedTime.id, days) },
                        { timeListener.onToggle(model.bedTime.id) },
                        { timeListener.onDelete(model.bedTime.id) },
                    )
                } else if (holder is TimeAddViewHolder) {
                    holder.bind(
                        context.getString(R.string.create_bed_time_content),
                        context.getString(R.string.create_bed_time),
                        timeListener::onCreate
                    )
                } else {
                    error("Holder does not exist.")
                }
            }
            else -> Unit
        }
    }

    override fun getItemViewType(position: Int): Int {
        val model = getItem(position)
        return when (model) {
            null -> 10
            else -> 1
        }
    }

    /**
     * This is read when a WAKEUP create row binds and when a WAKEUP row's callbacks fire; if it is
     * still unset then, UninitializedPropertyAccessException is thrown. timeListener plays the
     * same role for BEDTIME rows.
     */
    lateinit var wakeUpTimeListener: AlarmPreset
    lateinit var timeListener: AlarmPreset

    class ItemDiffCallback :
        DiffUtil.ItemCallback<BenefitItemModel>() {
        /**
         * Returning false makes DiffUtil treat every old and new row as different items, so each
         * submit removes and reinserts all rows instead of updating them in place.
         */
        override fun areItemsTheSame(
            oldItem: BenefitItemModel,
            newItem: BenefitItemModel
        ) = false

        /**
         * Matches rows of the same kind by id only, so changes to time or days are not compared.
         */
        override fun areContentsTheSame(
            oldItem: BenefitItemModel,
            newItem: BenefitItemModel
        ) = oldItem is AlarmItemModel && newItem is AlarmItemModel && oldItem.alarm.id == newItem.alarm.id ||
                oldItem is BedTimeItemModel && newItem is BedTimeItemModel && oldItem.bedTime.id == newItem.bedTime.id
    }

    companion object {}
}
