/*
 * Shows a list of clocks, one row per item, and refreshes each row's time every second from a
 * coroutine launched in the given lifecycle scope. ListAdapter diffs submitted lists with
 * ClockDiffCallback: it matches rows by time zone id and treats a row as unchanged while its label
 * stays the same. onBindViewHolder fills the icon, title and subheading, cancels the holder's
 * previous tick job and starts a new one. It also wires the row click to the listener with a Clock
 * built from the bound item.
 */
package galnevia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.GalneViaItemBinding
import com.mk.awake.R
import com.mk.awake.data.models.Clock
import com.mk.awake.util.is24HourFormat
import app.theme.setTextIfChanged
import listeners.ClockSelectListener
import items.ClockItem
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class GalneViaAdapter(
    private val context: Context,
    private val lifecycleScope: LifecycleCoroutineScope,
    private val listener: ClockSelectListener
) :
    ListAdapter<ClockItem, GalneViaAdapter.ClockViewHolder>(ClockDiffCallback()) {

    inner class ClockViewHolder(val binding: GalneViaItemBinding) :
        RecyclerView.ViewHolder(binding.container) {
        /**
         * The running tick coroutine for this row; kept on the holder so a rebind can cancel it
         * and a recycled row is not updated for the item it showed before.
         */
        var tickJob: Job? = null
    }

    class ClockDiffCallback : DiffUtil.ItemCallback<ClockItem>() {
        /**
         * Only the label is compared, so a row whose zone id matches is rebound only when its
         * label changes.
         */
        override fun areContentsTheSame(oldItem: ClockItem, newItem: ClockItem): Boolean {
            return oldItem.label == newItem.label
        }

        /**
         * Rows with the same zone id count as the same item for move, insert and remove detection.
         */
        override fun areItemsTheSame(oldItem: ClockItem, newItem: ClockItem): Boolean {
            return oldItem.timeZoneId == newItem.timeZoneId
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockViewHolder {
        val binding = GalneViaItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ClockViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ClockViewHolder, position: Int) {
        val item = getItem(position)
        val isCity = item.address != null

        if (isCity) {
            holder.binding.subheading.visibility = View.GONE
        }

        // The city icon is used when the item has an address, the earth icon otherwise.
        holder.binding.roundIconView.setIconResource(if (isCity) R.drawable.ic_city else R.drawable.ic_earth, false)

        val timeZoneId = item.timeZoneId
        val label = item.label
        // TimeZone.getTimeZone falls back to GMT for an id it does not recognise, so such a row
        // shows GMT time.
        val timeZone = TimeZone.getTimeZone(timeZoneId)
        // Read once per bind, so a change to the 12/24-hour setting shows up only after the row is
        // bound again.
        val is24Hour = is24HourFormat(context)

        // Refreshes the displayed time of the zone once per second
        holder.tickJob?.cancel()
        // launchWhenStarted suspends the loop while the lifecycle is below STARTED. The loop ends
        // only when the job is cancelled by the next bind or the scope is destroyed.
        holder.tickJob = lifecycleScope.launchWhenStarted {
            while (true) {
                withContext(Dispatchers.Main) {
                    val currentTime = ZonedDateTime.now(ZoneId.of(timeZone.id))
                    // For 14:05, "HH:mm" gives "14:05", while "hh:mm" gives "02:05" and the AM/PM
                    // label below shows "PM".
                    val timeFormatter = DateTimeFormatter.ofPattern(
                        if (is24Hour) "HH:mm" else "hh:mm"
                    )
                    setTextIfChanged(holder.binding.labelTime, timeFormatter.format(currentTime.toLocalTime()))

                    holder.binding.amPmLabel.visibility = if (is24Hour) View.GONE else View.VISIBLE
                    holder.binding.amPmLabel.text = currentTime.toLocalTime()
                        .format(DateTimeFormatter.ofPattern("a"))
                }
                // Waits one second after each update, so the shown minute can change up to about a
                // second late.
                delay(1000)
            }
        }

        holder.binding.title.text = label
        holder.binding.subheading.text = timeZoneId
        // The subheading is shown only for items without an address that have a non-blank zone id.
        holder.binding.subheading.visibility = if (timeZoneId.isNotBlank() && !isCity) View.VISIBLE else View.GONE

        // The click builds its Clock from values captured at this bind.
        holder.binding.container.setOnClickListener {
            listener.onClockSelected(
                Clock(
                    timeZoneId,
                    isCity,
                    label
                )
            )
        }
    }
}
