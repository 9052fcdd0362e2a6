package prompt

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.maxkeppeler.sheets.core.Sheet

/**
 * Information sheet with an optional icon, a content text and the sheet's positive and negative
 * buttons: the sheets library's info sheet (not served here), written on the served core [Sheet].
 * Used for premium prompts, confirmations and plain messages.
 */
class PremiumPromptDialog : Sheet() {

    override val dialogTag = "PremiumPromptDialog"

    private var contentText: CharSequence? = null
    private var drawable: Drawable? = null

    /** Sets the content text from a string resource. */
    fun content(@StringRes contentRes: Int) {
        contentText = windowContext.getString(contentRes)
    }

    /** Sets the content text. */
    fun content(contentText: CharSequence) {
        this.contentText = contentText
    }

    /** Sets the icon shown above the content. */
    fun drawable(@DrawableRes drawableRes: Int) {
        drawable = ContextCompat.getDrawable(windowContext, drawableRes)
    }

    /** Sets the positive listener; the button keeps its default text. */
    fun onPositive(positiveListener: () -> Unit) {
        this.positiveListener = positiveListener
    }

    /** Sets the positive button text and its listener. */
    fun onPositive(@StringRes positiveRes: Int, positiveListener: () -> Unit = {}) {
        this.positiveText = windowContext.getString(positiveRes)
        this.positiveListener = positiveListener
    }

    /** Sets the positive button text and its listener. */
    fun onPositive(positiveText: String, positiveListener: () -> Unit = {}) {
        this.positiveText = positiveText
        this.positiveListener = positiveListener
    }

    override fun onCreateLayoutView(): View {
        val ctx = requireContext()
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, ctx.resources.displayMetrics).toInt()
        return LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding / 2, padding, padding / 2)
            drawable?.let {
                addView(ImageView(ctx).apply {
                    setImageDrawable(it)
                    val size = padding * 4
                    layoutParams = LinearLayout.LayoutParams(size, size).apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                        bottomMargin = padding
                    }
                })
            }
            contentText?.let {
                addView(TextView(ctx).apply {
                    text = it
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                })
            }
        }
    }

    /** Sets up the sheet with [func] and shows it; [width] in pixels, null for the default width. */
    fun show(ctx: Context, width: Int? = null, func: PremiumPromptDialog.() -> Unit): PremiumPromptDialog {
        this.windowContext = ctx
        this.width = width
        this.func()
        this.show()
        return this
    }
}
