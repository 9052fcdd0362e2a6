/*
 * Lists the colour themes of one mode, day or night, as round swatches with names so the user can
 * pick one. The list is fixed at construction. Each bind resolves the swatch colour from that
 * theme itself and outlines the theme currently set for this mode. Rows are built in code, not
 * inflated.
 */
package adapters

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import app.theme.getDayTheme
import app.theme.getNightTheme
import app.theme.resolveThemeColor
import com.mk.awake.R
import com.mk.base.utils.theme.ColorTheme
import com.mk.base.utils.theme.ThemeMode

/**
 * The colour themes of one mode (day or night) as swatches in the theme's primary colour, with
 * the theme's name. The theme in use is outlined; a tap passes the theme to [onSelected].
 */
class ThemeAdapter(
    private val context: Context,
    private val mode: ThemeMode,
    private val onSelected: (ColorTheme) -> Unit,
) : RecyclerView.Adapter<ThemeAdapter.ThemeViewHolder>() {

    /**
     * Keeps the enum's declaration order and is computed once, so positions stay stable for the
     * adapter's life.
     */
    private val themes = ColorTheme.values().filter { it.mode == mode }

    override fun getItemCount(): Int = themes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
        // Converts dp to pixels, truncating the result: 48dp at density 3 gives 144px.
        val dp = { v: Int -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v.toFloat(), context.resources.displayMetrics).toInt() }
        val item = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(dp(8), dp(8), dp(8), dp(8))
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        val swatch = TextView(parent.context).apply { layoutParams = LinearLayout.LayoutParams(dp(48), dp(48)) }
        val label = TextView(parent.context).apply {
            gravity = Gravity.CENTER
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { topMargin = dp(4) }
        }
        item.addView(swatch)
        item.addView(label)
        return ThemeViewHolder(item, swatch, label)
    }

    override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
        val theme = themes[position]
        // Wrapping the context in the theme's style makes colorPrimary resolve to that theme's
        // colour instead of the one in use.
        val themed = ContextThemeWrapper(context, theme.stylesResId)
        // Read on every bind, so a rebind picks up a changed setting.
        val current = if (mode == ThemeMode.DAY) getDayTheme() else getNightTheme()
        holder.swatch.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            color = ColorStateList.valueOf(themed.resolveThemeColor(R.attr.colorPrimary))
            // The stroke width of 6 is in raw pixels, unlike the dp sizes above. Its colour comes
            // from the unwrapped context, so it follows the theme in use.
            if (theme == current) setStroke(6, context.resolveThemeColor(android.R.attr.textColorPrimary))
        }
        holder.label.setText(theme.textRes)
        holder.itemView.setOnClickListener { onSelected(theme) }
    }

    class ThemeViewHolder(view: LinearLayout, val swatch: TextView, val label: TextView) : RecyclerView.ViewHolder(view)
}
