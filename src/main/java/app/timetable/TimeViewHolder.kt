package app.timetable

import android.text.format.DateFormat
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeItemBinding
import app.theme.parseLocalDateTime
import java.time.format.DateTimeFormatter

/**
 * A timetable row: the time (with AM/PM in 12-hour mode), the week days (days taken by other rows
 * dimmed) and the open and delete buttons.
 */
class TimeViewHolder(private val binding: TimeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        time: String,
        days: String,
        dayLabel: String,
        onTimeChanged: (String) -> Unit,
        onDaysChanged: (String) -> Unit,
        onToggle: () -> Unit,
        onDelete: () -> Unit,
    ) {
        val context = binding.root.context
        val is24Hour = DateFormat.is24HourFormat(context)
        val dateTime = parseLocalDateTime(time)
        binding.time.text = dateTime.format(DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "hh:mm"))
        binding.amPmLabel.visibility = if (is24Hour) View.GONE else View.VISIBLE
        binding.amPmLabel.text = dateTime.format(DateTimeFormatter.ofPattern("a"))
        binding.time.setOnClickListener { onTimeChanged(time) }
        binding.daysView.bind(days, dayLabel) { onDaysChanged(it) }
        binding.btnOpen.setOnClickListener { onToggle() }
        binding.btnDelete.setOnClickListener { onDelete() }
    }
}
