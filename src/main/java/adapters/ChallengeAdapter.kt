package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.AlarmChallengeItemBinding
import challenges.ChallengeListener
import com.mk.awake.R
import com.mk.awake.data.models.Challenge

/**
 * The challenges of an alarm (close or snooze), in the order they run. A tap on a row edits the
 * challenge, the action icon removes it, and dragging a row changes the order; each goes to the
 * listener set with [setOnActionIconClickListener].
 */
class ChallengeAdapter(private val context: Context) :
    ListAdapter<Challenge, ChallengeAdapter.ChallengeViewHolder>(ChallengeDiffCallback()) {

    private var listener: ChallengeListener? = null

    fun setOnActionIconClickListener(listener: ChallengeListener) {
        this.listener = listener
    }

    /** Rebinds every row, e.g. after a challenge was edited on its own page. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder =
        ChallengeViewHolder(AlarmChallengeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        val challenge = getItem(position)
        with(holder.binding) {
            this.position.text = (holder.bindingAdapterPosition + 1).toString()
            name.text = context.getString(challenge.type.titleRes)
            challengeImageContainer.setIconResource(challenge.type.drawableRes, false)
            alertImageContainer.setIconResource(R.drawable.ic_delete, false)
            alertImageContainer.setOnClickListener { listener?.onChallengeDisabled(challenge.id) }
            challengeRoot.setOnClickListener { listener?.onChallengeEdit(challenge.id) }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        ItemTouchHelper(DragCallback()).attachToRecyclerView(recyclerView)
    }

    class ChallengeViewHolder(val binding: AlarmChallengeItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Moves rows while dragged and reports the new order once the row is dropped. */
    private inner class DragCallback : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
        private var moved = false

        override fun onMove(recyclerView: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
            val list = currentList.toMutableList()
            val item = list.removeAt(from.bindingAdapterPosition)
            list.add(to.bindingAdapterPosition, item)
            moved = true
            submitList(list)
            return true
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            if (moved) {
                moved = false
                listener?.onChallengesReordered(currentList.toList())
                notifyDataSetChanged()
            }
        }
    }

    class ChallengeDiffCallback : DiffUtil.ItemCallback<Challenge>() {
        override fun areItemsTheSame(oldItem: Challenge, newItem: Challenge): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Challenge, newItem: Challenge): Boolean = oldItem == newItem
    }
}
