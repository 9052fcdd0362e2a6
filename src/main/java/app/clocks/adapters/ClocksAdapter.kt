/*
 * Feeds a RecyclerView with a live header clock followed by one row per saved Clock, each row
 * showing the current time in its zone and its offset from the device zone. submitList removes
 * nulls, sorts the clocks by the stored sort preference and inserts a null at index 0, which
 * getItemViewType, onCreateViewHolder and onBindViewHolder treat as the header. Binding a holder
 * cancels its previous Job and starts a loop on the lifecycle scope that redraws the holder once
 * per second. Taps and long presses go to the ClockOpener.
 */
package app.clocks.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ClockHeaderItemBinding
import app.binding.ClockItemBinding
import app.clock.ClockOpener
import app.theme.PreferenceStore
import app.theme.setFullSpanRoot
import app.theme.setTextIfChanged
import com.mk.awake.R
import com.mk.awake.clocks.SortOption
import com.mk.awake.data.models.Clock
import com.mk.awake.util.is24HourFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import prefs.PrefKeys

/**
 * The item type is Clock? only so that the header can be a null entry; every other position holds
 * a non-null Clock.
 */
class ClocksAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    val context: Context,
    private val listener: ClockOpener
) : ListAdapter<Clock?, RecyclerView.ViewHolder>(ClockDiffCallback()) {

  companion object {

    /**
     * Returns a sentence giving the offset between the device zone and zone, or null when both
     * offsets are equal. It compares the instants at which the device's date begins in each zone:
     * with the device at UTC+1 and zone at UTC+3, zone midnight comes two hours earlier, so the
     * duration is +2h, isAfter is false and a forward-hours plural is chosen with hours 2 and
     * minutes 0.
     */
    private fun ClocksAdapter.buildTimeDifference(zone: String): String? {
      val todayLocal = LocalDate.now()
      val localMidnight = todayLocal.atStartOfDay(ZoneId.systemDefault())
      val zoneMidnight = todayLocal.atStartOfDay(ZoneId.of(zone))
      // sameDay, yesterday and tomorrow compare the zone's current date with the device's, so the
      // wording can mention a change of date.
      val zoneToday = LocalDate.now(ZoneId.of(zone))
      val sameDay = zoneToday == todayLocal
      val yesterday = zoneMidnight.isAfter(localMidnight) &&
              zoneToday < todayLocal

      val tomorrow = zoneMidnight.isBefore(localMidnight) &&
              zoneToday > todayLocal
      val isAfter = zoneMidnight.isAfter(localMidnight)
      val duration = Duration.between(zoneMidnight, localMidnight)
      // Taking absolute values keeps both counts positive for a negative duration: -330 minutes
      // gives hours 5 and minutes 30.
      val hours = abs(duration.toMinutes().toInt() / 60)
      val minutes = abs(duration.toMinutes().toInt() % 60)

      // With no offset there is no text, and bindItem then hides the label.
      if (hours == 0 && minutes == 0) {
        return null
      }
      // The plural form is chosen by hours, and every branch receives the same two format
      // arguments, hours and minutes.
      return when {
        sameDay -> when {
          isAfter -> when {
            minutes == 0 -> R.plurals.time_difference_back_hours
            else -> R.plurals.time_difference_back_hours_minutes
          }
          else -> when {
            minutes == 0 -> R.plurals.time_difference_forward_hours
            else -> R.plurals.time_difference_forward_hours_minutes
          }
        }
        yesterday -> when {
          isAfter -> when {
            minutes == 0 -> R.plurals.time_difference_yesterday_back_hours
            else -> R.plurals.time_difference_yesterday_back_hours_minutes
          }
          else -> when {
            minutes == 0 -> R.plurals.time_difference_yesterday_forward_hours
            else -> R.plurals.time_difference_yesterday_forward_hours_minutes
          }
        }
        tomorrow -> when {
          isAfter -> when {
            minutes == 0 -> R.plurals.time_difference_tomorrow_back_hours
            else -> R.plurals.time_difference_tomorrow_back_hours_minutes
          }
          else -> when {
            minutes == 0 -> R.plurals.time_difference_tomorrow_forward_hours
            else -> R.plurals.time_difference_tomorrow_before_forward_minutes
          }
        }
        else -> R.plurals.time_difference_back_hours
      }.let { context.resources.getQuantityString(it, hours, hours, minutes) }
    }

    private fun onHeaderClick(clocksAdapter: ClocksAdapter, it: View) {
      // The header carries no clock, so it opens the clock screen with null.
      clocksAdapter.listener.openClock(null)
    }

    private fun onItemClick(clocksAdapter: ClocksAdapter, clock: Clock, view: View) {
      clocksAdapter.listener.openClock(clock)
    }

    private fun onItemLongClick(clocksAdapter: ClocksAdapter, clock: Clock, view: View): Boolean {
      clocksAdapter.listener.setClock(clock);
      // Returning true consumes the long press, so the same gesture does not also fire the click
      // listener.
      return true
    }
  }

  inner class HeaderViewHolder(val binding: ClockHeaderItemBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Holds the holder's refresh loop, so that a rebind can cancel the old loop before starting a
     * new one.
     */
    var job: Job? = null
  }
  inner class ClockViewHolder(val binding: ClockItemBinding) : RecyclerView.ViewHolder(binding.container) {
    var job: Job? = null
  }

  private fun bindHeader(holder: HeaderViewHolder) {
    holder.binding.setFullSpanRoot(true)
    holder.binding.root.setOnClickListener {
      onHeaderClick(this, it)
    }
    // Cancelling first stops a recycled holder from running two loops that write to the same
    // views.
    holder.job?.cancel()
    // launchWhenStarted suspends the loop while the lifecycle is below STARTED, and the scope
    // cancels it when the lifecycle is destroyed.
    holder.job = lifecycleScope.launchWhenStarted {
      while (true) {
        withContext(Dispatchers.Main) {
          // The hour format is read on every tick, so a change of the system setting shows within
          // a second.
          val is24Format = context.is24HourFormat()
          val dateTime = LocalDateTime.now()
          // hh gives 12-hour values with a leading zero, such as 03:05; the AM/PM marker goes to
          // its own label, which is hidden in 24-hour mode.
          val timeFormatter = DateTimeFormatter.ofPattern(if (is24Format) "HH:mm" else "hh:mm")
          holder.binding.digitalClock.text = dateTime.format(timeFormatter)
          holder.binding.amPmLabel.isVisible = !is24Format
          holder.binding.amPmLabel.text = dateTime.format(DateTimeFormatter.ofPattern("a"))
          holder.binding.info.text =
              LocalDateTime.now().format(DateTimeFormatter.ofPattern("EEEE, dd. MMMM"))
        }
        delay(1000)
      }
    }
  }

  private fun bindItem(holder: ClockViewHolder, clock: Clock) {
    // Unlike the header, a row reads the hour format only once per bind.
    val is24Format = context.is24HourFormat()
    holder.binding.setFullSpanRoot(false)
    holder.binding.container.setOnClickListener {
      onItemClick(this, clock, it)
    }
    holder.binding.container.setOnLongClickListener {
      return@setOnLongClickListener onItemLongClick(this, clock, it)
    }
    holder.job?.cancel()
    holder.job = lifecycleScope.launchWhenStarted {
      while (true) {
        withContext(Dispatchers.Main) {
          // The time and the offset text are recomputed on every tick, so both follow
          // daylight-saving changes in either zone.
          val dateTime = ZonedDateTime.now(ZoneId.of(clock.timeZone))
          val timeFormatter = DateTimeFormatter.ofPattern(if (is24Format) "HH:mm" else "hh:mm")
          holder.binding.time.setTextIfChanged(dateTime.toLocalTime().format(timeFormatter))
          holder.binding.title.text = clock.title
          val diff = buildTimeDifference(clock.timeZone)
          if (diff != null) {
            holder.binding.timeDifference.text = diff
            holder.binding.timeDifference.isVisible = true
          } else {
            holder.binding.timeDifference.isVisible = false
          }
        }
        delay(1000)
      }
    }
  }


  // Helper to parse SortOption from String
  private fun parseSortOption(value: String): SortOption {
    // A stored name that matches no entry falls back to TIME_ASC instead of throwing.
    return SortOption.entries.firstOrNull { it.name == value } ?: SortOption.TIME_ASC
  }

  // Handle sorting here
  private fun sortClocks(list: List<Clock>?): MutableList<Clock?> {
    // Load sort preference
    val sortOption =
        parseSortOption(PreferenceStore.getStringOr(PrefKeys.CLOCKS_SORT, "TIME_ASC")!!)

    // Comparing the same wall time as an instant in each zone orders rows by UTC offset. That
    // equals ordering by each zone's current local date-time, so TIME_ASC puts the earliest local
    // time first and TIME_DESC puts the latest first.
    val sortedList = when (sortOption) {
      SortOption.TIME_ASC -> list?.sortedWith(ZoneTimeDescComparator())
      SortOption.TIME_DESC -> list?.sortedWith(ZoneTimeAscComparator())
      SortOption.NAME_ASC -> list?.sortedWith(TitleAscComparator())
      SortOption.NAME_DESC -> list?.sortedWith(TitleDescComparator())
    }
    // A null list becomes an empty one. The result is mutable and typed Clock? so that submitList
    // can insert the header.
    return sortedList.orEmpty().toMutableList()
  }


  /**
   * now is captured once, so every comparison in one sort uses the same wall time. At 12:00, UTC+3
   * gives 09:00Z and UTC-5 gives 17:00Z; the larger instant sorts first, so UTC-5 precedes UTC+3.
   */
  class ZoneTimeDescComparator : Comparator<Clock> {
    private val now = LocalDateTime.now()
    override fun compare(o1: Clock?, o2: Clock?): Int {
      return compareValues(
          now.atZone(ZoneId.of(o2?.timeZone))
              .toInstant().toEpochMilli(),
          now.atZone(ZoneId.of(o1?.timeZone))
              .toInstant().toEpochMilli(),
      )
    }
  }

  /**
   * This uses the same conversion with the smaller instant first, so zones with higher UTC offsets
   * come first.
   */
  class ZoneTimeAscComparator : Comparator<Clock> {
    private val now = LocalDateTime.now()
    override fun compare(o1: Clock?, o2: Clock?): Int {
      return compareValues(
          now.atZone(ZoneId.of(o1?.timeZone))
              .toInstant().toEpochMilli(),
          now.atZone(ZoneId.of(o2?.timeZone))
              .toInstant().toEpochMilli()
      )
    }
  }

  class TitleAscComparator : Comparator<Clock> {
    override fun compare(o1: Clock?, o2: Clock?): Int {
      // compareValues puts null titles before non-null ones.
      return compareValues(
          o1?.title, o2?.title
      )
    }
  }

  class TitleDescComparator : Comparator<Clock> {
    override fun compare(o1: Clock?, o2: Clock?): Int {
      // Swapping the arguments gives descending titles, with null titles last.
      return compareValues(
          o2?.title, o1?.title
      )
    }
  }

  override fun submitList(list: List<Clock?>?) {
    val sortedList =
        sortClocks(list.orEmpty().filterNotNull().toMutableList())
    sortedList.add(0, null) // header
    super.submitList(sortedList)
  }

  /**
   * Re-submits the shown clocks so that a changed sort preference is applied.
   */
  fun refresh() {
    submitList(currentList)
  }

  /**
   * Position 0 is always the header (type 1). onCreateViewHolder maps type 0 to a clock row and
   * any other type to the header.
   */
  override fun getItemViewType(position: Int): Int = if (position == 0) 1 else 0

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (position == 0) {
      bindHeader(holder as HeaderViewHolder)
    } else {
      // Positions after 0 are never null, because submitList removed nulls before it inserted the
      // header.
      bindItem(holder as ClockViewHolder, getItem(position)!!)
    }
  }

  override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
  ): RecyclerView.ViewHolder {
    return if (viewType == 0) {
      ClockViewHolder(
          ClockItemBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          )
      )

    } else {
      HeaderViewHolder(
          ClockHeaderItemBinding.inflate(
              LayoutInflater.from(parent.context),
              parent,
              false
          )
      )
    }
  }

  class ClockDiffCallback : DiffUtil.ItemCallback<Clock?>() {
    override fun areItemsTheSame(
        oldItem: Clock,
        newItem: Clock
    ): Boolean {
      // Rows are matched by id, so a clock whose title or zone changes is updated in place rather
      // than replaced.
      return oldItem?.id == newItem?.id
    }

    override fun areContentsTheSame(
        oldItem: Clock,
        newItem: Clock
    ): Boolean {
      // The zone and the title count as content. A change to either rebinds the item.
      return oldItem?.timeZone == newItem?.timeZone && oldItem?.title == newItem?.title
    }
  }

}
