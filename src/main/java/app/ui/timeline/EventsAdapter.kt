/*
 * Shows a timeline that mixes String section headers with Event rows in one ListAdapter, and uses
 * a diff callback to decide which rows change. Binding formats each event's start and optional end
 * time in the device zone. It shows or hides the status and view button, and tints the icon. The
 * view button calls navigateToAlarm with the event's related key, but only for alarm or nap
 * events.
 */
package app.ui.timeline

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.alarm.model.AlarmCategory
import app.binding.PastEventHeaderItemBinding
import app.binding.PastEventItemBinding
import app.theme.DateTimeUtils
import app.theme.resolveThemeColor
import com.mk.awake.data.models.events.Event
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class EventsAdapter(private val navigateToAlarm: (String) -> Unit) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {
        /**
         * A String and an Event never match. Two Events are the same item only when fully equal,
         * and two Strings only when their text is equal.
         */
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is Event && newItem is Event)
                return oldItem == newItem
            else if (oldItem is String && newItem is String)
                return oldItem == newItem
            else
                return false
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem is Event && newItem is Event)
                // Events count as unchanged when their ids match, so no rebind happens even if
                // other fields differ.
                return oldItem.id == newItem.id
            else if (oldItem is String && newItem is String)
                return oldItem == newItem
            else
                return false
        }

    }

    // Header strings use view type 0, events use view type 1
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position) is String) 0 else 1
    }

    inner class EventViewHolder(val binding: PastEventItemBinding) : RecyclerView.ViewHolder(binding.root)
    inner class TextViewHolder(val binding: PastEventHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * 0 matches the header type from getItemViewType. Any other value inflates an event row.
         */
        if (viewType == 0) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            val binding = PastEventHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TextViewHolder(binding)
        } else {
            val binding = PastEventItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EventViewHolder(binding)
        }
    }

    private fun onEventClicked(event: Event, adapter: EventsAdapter, view: View) {
        // Only ALARM and ALARM_NAP categories navigate; other event types do nothing when clicked.
        if (event.type.category == AlarmCategory.ALARM_NAP || event.type.category == AlarmCategory.ALARM) {
            // The local copy lets the null check smart-cast the key to a non-null String.
            val relatedKey = event.relatedKey
            if (relatedKey != null)
                adapter.navigateToAlarm(relatedKey)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is EventViewHolder) {
            val item = getItem(position) as Event
            // The stored time is parsed as an instant, moved to the device's default zone and
            // formatted as a short localized time, for example 7:30 AM in a US locale.
            val date = DateTimeUtils.parseInstant(item.time).atZone(ZoneId.systemDefault()).toLocalDateTime().format(
                    DateTimeFormatter.ofLocalizedTime(
                            FormatStyle.SHORT
                    )
            )
            // The end time is formatted the same way only when present. Otherwise dateEnd stays
            // null and no range is shown.
            val dateEnd = if (item.endTime != null) DateTimeUtils.parseInstant(item.endTime).atZone(ZoneId.systemDefault()).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)) else null
            val context = holder.binding.root.context
            val type: CharSequence = context.getString(item.type.labelRes)
            // An event without a result gets a null status, which hides the status view below.
            val status: CharSequence? = item.result?.let { context.getString(it.labelRes) }
            // With a start of 7:30 AM and an end of 8:00 AM, the time text becomes "7:30 AM ->
            // 8:00 AM".
            val range = if (dateEnd != null) " -> $dateEnd" else ""

            holder.binding.type.text = type
            holder.binding.status.text = status
            holder.binding.status.visibility = if (status != null) View.VISIBLE else View.GONE
            // Any underscores in the combined time text are shown as spaces.
            holder.binding.time.text = (date + range).replace("_", " ")
            holder.binding.icon.setBackgroundResource(item.type.category.drawableRes)

            // The icon background is tinted with the theme's primary text color, and SRC_ATOP
            // keeps the drawable's own shape.
            holder.binding.icon.background.setColorFilter(context.resolveThemeColor(android.R.attr.textColorPrimary), PorterDuff.Mode.SRC_ATOP)

            // INVISIBLE rather than GONE keeps the button's space, so rows without a related key
            // stay aligned.
            holder.binding.viewButton.visibility = if (item.relatedKey == null) View.INVISIBLE else View.VISIBLE
            // The listener is set on every bind, replacing the one left from the item this
            // recycled holder showed before.
            holder.binding.viewButton.setOnClickListener { onEventClicked(item, this, it) }
        } else if (holder is TextViewHolder) {
            // The cast holds because only String items get the header view type.
            val item = getItem(position) as String
            holder.binding.type.text = item
        }
    }
}
