package app.timetable

import androidx.recyclerview.widget.RecyclerView
import app.binding.TimeAddItemBinding

/**
 * The "create" row of a timetable list: a short text and a button.
 */
class TimeAddViewHolder(private val binding: TimeAddItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(content: String, title: String, onCreate: () -> Unit) {
        binding.content.text = content
        binding.button.text = title
        binding.button.setOnClickListener { onCreate() }
    }
}
