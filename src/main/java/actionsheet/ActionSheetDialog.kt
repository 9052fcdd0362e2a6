/*
 * Shows a modal sheet of tappable icon-and-label options. Callers configure it inside the lambda
 * passed to build or show; setLayout, setTitle, addItem and setOnItemClickListener only store
 * state on the instance. When the sheet's view is made, onCreateLayoutView supplies a
 * SheetsRecyclerView and keeps it in recycler. onViewCreated then hides the sheet's buttons, picks
 * a layout manager from layout and the item count, and attaches ItemAdapter, which builds each row
 * in code. A tap goes through onItemClicked to the listener and then closes the sheet.
 */
package actionsheet

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.maxkeppeler.sheets.core.Sheet
import com.maxkeppeler.sheets.core.utils.getIconColor
import com.maxkeppeler.sheets.core.utils.getTextColor
import com.maxkeppeler.sheets.core.views.SheetsRecyclerView

/**
 * Option sheet: a list or grid of [ActionItem]s on the sheets core [Sheet]. A tap on an item
 * passes its index (in the order of [addItem]) and the item to the listener and closes the sheet.
 */
class ActionSheetDialog : Sheet() {

    override val dialogTag = "ActionSheetDialog"

    private val items = mutableListOf<ActionItem>()
    private var layout = ActionSheetLayout.LIST
    private var listener: ((Int, ActionItem) -> Unit)? = null
    /**
     * Lateinit: assigned in onCreateLayoutView, and reading it before then throws.
     */
    private lateinit var recycler: RecyclerView

    fun setLayout(layout: ActionSheetLayout) {
        this.layout = layout
    }

    fun setTitle(title: String) {
        title(title)
    }

    fun setTitle(@StringRes titleRes: Int, vararg formatArgs: Any) {
        title(titleRes, *formatArgs)
    }

    fun addItem(item: ActionItem) {
        items.add(item)
    }

    fun setOnItemClickListener(listener: (Int, ActionItem) -> Unit) {
        this.listener = listener
    }

    override fun onCreateLayoutView(): View =
        SheetsRecyclerView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            recycler = this
        }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The buttons are hidden; a choice is made by tapping an item.
        displayButtonsView(false)
        // view is the whole sheet; the list is the layout view made above.
        recycler.layoutManager = when (layout) {
            ActionSheetLayout.LIST -> LinearLayoutManager(requireContext())
            // The span count follows the item count at this moment, clamped to 1..4. Three items
            // give 3 columns in one row, and six give a row of 4 and a row of 2. With no items the
            // span stays 1, since GridLayoutManager needs at least one. Items added after this do
            // not change it.
            ActionSheetLayout.GRID_HORIZONTAL -> GridLayoutManager(requireContext(), items.size.coerceIn(1, 4))
            // The same rule clamped to 1..2: a single item fills its row alone, and five items
            // give rows of 2, 2 and 1.
            ActionSheetLayout.GRID_VERTICAL -> GridLayoutManager(requireContext(), items.size.coerceIn(1, 2))
        }
        recycler.adapter = ItemAdapter()
    }

    private fun onItemClicked(index: Int) {
        // The listener runs before dismiss, with the item looked up by index. Without a listener
        // the tap just closes the sheet.
        listener?.invoke(index, items[index])
        dismiss()
    }

    private inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val ctx = parent.context
            // Converts dp to pixels, truncating the result: 12dp at density 2.75 gives 33px.
            val dp = { v: Int -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), ctx.resources.displayMetrics).toInt() }
            val list = layout == ActionSheetLayout.LIST
            val row = LinearLayout(ctx).apply {
                orientation = if (list) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
                gravity = if (list) Gravity.CENTER_VERTICAL else Gravity.CENTER
                setPadding(dp(16), dp(12), dp(16), dp(12))
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val outValue = TypedValue()
                // Resolves the theme's selectable background so the row gets touch feedback.
                // Passing true follows attribute references through to the final resource id.
                ctx.theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)
                setBackgroundResource(outValue.resourceId)
            }
            val icon = ImageView(ctx).apply {
                layoutParams = LinearLayout.LayoutParams(dp(24), dp(24))
                imageTintList = ColorStateList.valueOf(getIconColor(ctx))
            }
            val label = TextView(ctx).apply {
                setTextColor(getTextColor(ctx))
                gravity = if (list) Gravity.START else Gravity.CENTER
                layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    if (list) marginStart = dp(24) else topMargin = dp(8)
                }
            }
            // onBindViewHolder reads the icon as child 0 and the label as child 1, so this add
            // order must hold.
            row.addView(icon)
            row.addView(label)
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = holder.itemView as LinearLayout
            val item = items[position]
            (row.getChildAt(0) as ImageView).setImageDrawable(ContextCompat.getDrawable(row.context, item.icon))
            (row.getChildAt(1) as TextView).setText(item.title)
            row.setOnClickListener {
                // Read at tap time rather than captured at bind, so it reflects the holder's
                // current position. NO_POSITION means the holder is no longer bound, and the tap
                // is ignored.
                val index = holder.bindingAdapterPosition
                if (index != RecyclerView.NO_POSITION) onItemClicked(index)
            }
        }
    }

    /** Builds the sheet without showing it; show it later with `show(fragmentManager, tag)`. */
    fun build(ctx: Context, width: Int? = null, func: ActionSheetDialog.() -> Unit): ActionSheetDialog {
        // Runs func after the context and width are set, so the configuration sees them. The sheet
        // is returned without being shown.
        this.windowContext = ctx
        this.width = width
        this.func()
        return this
    }

    /** Builds and shows the sheet. */
    fun show(ctx: Context, width: Int? = null, func: ActionSheetDialog.() -> Unit): ActionSheetDialog {
        // Does the same setup as build, then displays the sheet at once.
        this.windowContext = ctx
        this.width = width
        this.func()
        this.show()
        return this
    }
}
