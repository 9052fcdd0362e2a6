package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.MarketChallengeTypeItemBinding
import com.mk.awake.util.ChallengeType
import prefs.PremiumUtils

/**
 * Challenge catalogue: one card per challenge type of the shown category. A tap selects the type;
 * a long press starts marking several types, and while any type is marked a tap toggles its mark.
 * Marked types show as triggered.
 */
class ChallengeTypesAdapter(
    private val onMarkedType: (ChallengeType) -> Unit,
    private val onSelectedType: (ChallengeType) -> Unit,
) : RecyclerView.Adapter<ChallengeTypesAdapter.TypeViewHolder>() {

    private var presets: List<ChallengeType> = emptyList()
    private var selectedTypes: List<ChallengeType> = emptyList()
    private var markedFlag = false

    fun setPresets(presets: List<ChallengeType>) {
        this.presets = presets
        notifyDataSetChanged()
    }

    fun setMarkedFlag(markedFlag: Boolean) {
        this.markedFlag = markedFlag
    }

    fun setSelectedTypes(selectedTypes: List<ChallengeType>?) {
        this.selectedTypes = selectedTypes?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = presets.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TypeViewHolder =
        TypeViewHolder(MarketChallengeTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: TypeViewHolder, position: Int) {
        val type = presets[position]
        with(holder.binding) {
            val context = root.context
            roundIconView.setIconResource(type.drawableRes, false)
            roundIconView.setTriggered(selectedTypes.contains(type))
            name.text = context.getString(type.titleRes)
            description.text = context.getString(type.textRes)
            // The premium mark shows only to users without premium.
            val locked = type.premium && !PremiumUtils.isPremium()
            premiumIcon.visibility = if (locked) View.VISIBLE else View.GONE
            premiumLabel.visibility = if (locked) View.VISIBLE else View.GONE
            container.setOnClickListener {
                if (markedFlag) onMarkedType(type) else onSelectedType(type)
            }
            container.setOnLongClickListener {
                onMarkedType(type)
                true
            }
        }
    }

    class TypeViewHolder(val binding: MarketChallengeTypeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
