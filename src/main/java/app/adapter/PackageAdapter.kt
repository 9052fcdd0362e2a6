/*
 * Lists installed apps so one can be picked by package name. Items are plain package-name strings
 * in a ListAdapter. Each bind looks up the label and icon from the package name, and shows the
 * name itself when no label is found.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.PackagePickerItemBinding
import app.theme.getAppIcon
import app.theme.getAppLabel

/**
 * Installed apps by package name: icon, label and package name; a tap hands the package name to
 * [onPackageClick].
 */
class PackageAdapter(
    private val onPackageClick: (String) -> Unit
) : ListAdapter<String, PackageAdapter.PackageViewHolder>(PackageDiff) {

    class PackageViewHolder(val binding: PackagePickerItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object PackageDiff : DiffUtil.ItemCallback<String>() {
        /**
         * The name is both the identity and the content, so an equal name is never redrawn and
         * changes diff as inserts and removals.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PackageViewHolder(PackagePickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: PackageViewHolder, position: Int) {
        val packageName = getItem(position)
        val ctx = holder.binding.root.context
        holder.binding.title.text = getAppLabel(ctx, packageName) ?: packageName
        holder.binding.subheading.text = packageName
        // The icon is set only when the lookup returns one.
        getAppIcon(ctx, packageName)?.let { holder.binding.roundIcon.setIconDrawable(it, true) }
        holder.binding.container.setOnClickListener { onPackageClick(packageName) }
    }
}
