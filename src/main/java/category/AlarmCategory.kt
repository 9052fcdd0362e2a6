package category

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import app.binding.AlarmSheetBinding
import com.google.android.material.button.MaterialButton
import com.maxkeppeler.sheets.core.Sheet
import java.util.concurrent.TimeUnit

/**
 * Create-alarm sheet on the sheets core [Sheet]: a standard alarm, a nap of a preset length, or a
 * nap whose length is picked with the duration picker. The choice goes to the [AlarmCategoryListener]
 * and closes the sheet.
 */
class AlarmCategory : Sheet() {

    override val dialogTag = "AlarmCategory"

    private var listener: AlarmCategoryListener? = null
    private lateinit var binding: AlarmSheetBinding

    fun setTitle(@StringRes titleRes: Int) {
        title(titleRes)
    }

    fun setListener(listener: AlarmCategoryListener) {
        this.listener = listener
    }

    override fun onCreateLayoutView(): View {
        binding = AlarmSheetBinding.inflate(LayoutInflater.from(activity), null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayButtonsView(false)

        binding.standardAlarmContainer.setOnClickListener {
            listener?.onCustomSelected()
            dismiss()
        }

        // One button per nap preset, then one that opens the duration picker.
        NAP_MINUTES.forEach { minutes ->
            addTimeButton("$minutes min") {
                listener?.onTimeSelected(TimeUnit.MINUTES.toSeconds(minutes))
            }
        }
        addTimeButton("…") { listener?.onCountDownSelected() }
    }

    private fun addTimeButton(label: String, onClick: () -> Unit) {
        val button = MaterialButton(requireContext(), null, com.google.android.material.R.attr.materialButtonOutlinedStyle).apply {
            id = View.generateViewId()
            text = label
            isAllCaps = false
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setOnClickListener {
                onClick()
                dismiss()
            }
        }
        binding.container.addView(button)
        binding.containerTimes.addView(button)
    }

    /** Builds and shows the sheet. */
    fun show(ctx: Context, width: Int? = null, func: AlarmCategory.() -> Unit): AlarmCategory {
        this.windowContext = ctx
        this.width = width
        this.func()
        this.show()
        return this
    }

    private companion object {
        val NAP_MINUTES = longArrayOf(10, 20, 30, 45, 60, 90)
    }
}
