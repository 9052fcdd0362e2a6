/*
 * Shows setup prompts, hardware requirements and permission requirements as rows of one shared
 * layout in a single RecyclerView list. Assigning any of the three list properties rebuilds the
 * combined list and submits it for diffing. Each row is filled according to its item's subtype.
 * Only permission rows show the grant button, and its clicks go to listener, which must be
 * assigned before such a row is clicked.
 */
package app.challenges.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.ChallengeInfoBinding
import com.mk.awake.views.challenges.BarcodeItem
import com.mk.awake.views.challenges.HardwareRequirement
import com.mk.awake.views.challenges.PermissionRequirement
import com.mk.awake.views.challenges.SetupPrompt
import com.mk.base.views.CircleIconView
import listeners.ChallengeActionListener

class ChallengeAdapter(private val context: Context) : ListAdapter<BarcodeItem, ChallengeAdapter.ChallengeViewHolder>(ItemDiffCallback()) {

    /**
     * Each of these setters calls submitCombined, so assigning one list resubmits all three lists
     * together.
     */
    var basics: List<SetupPrompt>? = ArrayList()
        set(value) {
            field = value
            submitCombined()
        }

    var extras: List<HardwareRequirement>? = ArrayList()
        set(value) {
            field = value
            submitCombined()
        }

    var permissions: List<PermissionRequirement>? = ArrayList()
        set(value) {
            field = value
            submitCombined()
        }

    private fun onPermissionClicked(permission: String, view: View) {
        listener.onPermissionRequested(permission)
    }

    /**
     * Builds the list in a fixed order: basics, then extras, then permissions, skipping any that
     * are null; for example, two basics, null extras and one permission give three rows. A new
     * ArrayList is made on each call, so ListAdapter never receives the instance it already holds.
     */
    private fun submitCombined() {

        val joinedArray: ArrayList<BarcodeItem> = ArrayList()

        basics?.let { joinedArray.addAll(it) }
        extras?.let { joinedArray.addAll(it) }
        permissions?.let { joinedArray.addAll(it) }

        submitList(joinedArray)
    }

    lateinit var listener: ChallengeActionListener

    inner class ChallengeViewHolder(val binding: ChallengeInfoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Removes every entry with a matching permission string, including duplicates; the
     * reassignment runs the setter and resubmits the list. Nothing changes if permissions is null.
     */
    fun removePermission(permission: String) {
        permissions = permissions?.filter {
            it.permission != permission
        }
    }

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {

        val item = getItem(position)

        // Items of any other BarcodeItem subtype are not bound, so their rows keep whatever a
        // recycled view last showed.
        when (item) {
            is HardwareRequirement -> {
                with(holder.binding) {
                    icon.setIconResource(item.drawableRes, false)
                    icon.visibility = View.VISIBLE
                    title.text = context.getString(item.titleRes)
                    description.text = item.contentRes?.let {
                        context.getString(it)
                    }
                    // Hidden explicitly because recycled views may come from a permission row
                    // where the button was shown.
                    btnGrantPermission.visibility = View.GONE
                }
            }

            is PermissionRequirement -> {
                with(holder.binding) {
                    icon.setIconResource(item.drawableRes, false)
                    icon.visibility = View.VISIBLE
                    title.text = context.getString(item.titleRes)
                    // Unlike the other two item types, contentRes is read here without a null
                    // check.
                    description.text = context.getString(item.contentRes)

                    val permission = item.permission

                    btnGrantPermission.visibility = View.VISIBLE
                    // The lambda captures this item's permission, so a rebind replaces the
                    // listener with the new row's value.
                    btnGrantPermission.setOnClickListener {
                        onPermissionClicked(permission, it)
                    }

                }
            }

            is SetupPrompt -> {
                with(holder.binding) {
                    icon.setIconResource(item.drawableRes, false)
                    icon.visibility = View.VISIBLE
                    title.text = context.getString(item.titleRes)
                    description.text = item.contentRes?.let {
                        context.getString(it)
                    }
                    btnGrantPermission.visibility = View.GONE
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
        val binding = ChallengeInfoBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return ChallengeViewHolder(binding)
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<BarcodeItem>() {
        override fun areContentsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem): Boolean {
            return true
        }

        /**
         * Rows are matched by equality, and areContentsTheSame always returns true, so matched
         * rows are not rebound.
         */
        override fun areItemsTheSame(oldItem: BarcodeItem, newItem: BarcodeItem): Boolean {
            return oldItem == newItem
        }
    }
}
