/*
 * Shows the alarm's date labels as removable rows, followed by an add row. setDates replaces the
 * labels and the expired subset, then rebinds everything; the two listeners are only stored and
 * are called from the rows' buttons. Row kinds are told apart by position: every index below
 * labels.size is a date, and the last index is the add row.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DateAddItemBinding
import app.binding.DateItemBinding

/**
 * The alarm's dates and date ranges (labels from AlarmKt.getDateLabels), in stored order, followed
 * by an "add" row. Passed dates are dimmed. The remove button reports the date's index in the
 * alarm's date list; the add row calls the click listener.
 */
class SettingsAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var labels: List<String> = emptyList()
    private var expired: List<String> = emptyList()
    private var clickListener: (() -> Unit)? = null
    private var closeClickListener: ((Int) -> Unit)? = null

    /** [dates] is (all labels, expired labels, upcoming labels). */
    fun setDates(dates: Triple<List<String>, List<String>, List<String>>) {
        labels = dates.first
        expired = dates.second
        notifyDataSetChanged()
    }

    fun setClickListener(listener: () -> Unit) {
        clickListener = listener
    }

    fun setCloseClickListener(listener: (Int) -> Unit) {
        closeClickListener = listener
    }

    /**
     * One extra row for the add button, so an empty list still shows it; three labels give four
     * rows.
     */
    override fun getItemCount(): Int = labels.size + 1

    override fun getItemViewType(position: Int): Int = if (position < labels.size) TYPE_DATE else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_DATE) DateViewHolder(DateItemBinding.inflate(inflater, parent, false))
        else AddViewHolder(DateAddItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DateViewHolder -> {
                val label = labels[position]
                holder.binding.date.text = label
                // Dimming matches by label text, so any row whose text equals an expired label is
                // dimmed.
                holder.binding.container.alpha = if (expired.contains(label)) 0.5f else 1f
                holder.binding.btnDelete.setOnClickListener {
                    // Taken at tap time. Because the add row comes last, this equals the date's
                    // index in labels.
                    val index = holder.bindingAdapterPosition
                    if (index != RecyclerView.NO_POSITION) closeClickListener?.invoke(index)
                }
            }
            is AddViewHolder -> holder.binding.btnAdd.setOnClickListener { clickListener?.invoke() }
        }
    }

    class DateViewHolder(val binding: DateItemBinding) : RecyclerView.ViewHolder(binding.root)

    class AddViewHolder(val binding: DateAddItemBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val TYPE_DATE = 1
        const val TYPE_ADD = 2
    }
}
