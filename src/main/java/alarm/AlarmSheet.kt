package alarm

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.WakeupTimeSheetBinding
import app.timetable.AlarmPreset
import app.timetable.ReminderScheduler
import app.timetable.adapter.TimeAdapter
import com.maxkeppeler.sheets.core.Sheet
import com.maxkeppeler.sheets.core.layoutmanagers.CustomLinearLayoutManager
import com.mk.awake.R
import com.mk.awake.data.models.Alarm

/**
 * Sheet listing the wake-up alarms of the sleep schedule, with a row to create one; the
 * counterpart of the bedtime sheet.
 */
class AlarmSheet : Sheet() {

    override val dialogTag = "AlarmSheet"

    private lateinit var binding: WakeupTimeSheetBinding
    private var alarms: List<Alarm> = emptyList()
    private var adapter: TimeAdapter? = null
    private var listener: AlarmPreset? = null

    /** Must be set before the sheet's view is created. */
    fun setListener(listener: AlarmPreset) {
        this.listener = listener
    }

    /** Stored until the view exists, then shown in the list; null (no wake-up alarm yet) is empty. */
    fun setAlarms(alarmItems: List<Alarm>?) {
        alarms = alarmItems.orEmpty()
        adapter?.submitAlarms(alarms.toMutableList())
    }

    override fun onCreateLayoutView(): View {
        binding = WakeupTimeSheetBinding.inflate(LayoutInflater.from(requireActivity()), null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        title(R.string.wakeup_time)
        super.onViewCreated(view, savedInstanceState)
        displayButtonsView(false)
        val timeAdapter = TimeAdapter(lifecycleScope, ReminderScheduler.WAKEUP, requireContext())
        listener?.let { timeAdapter.wakeUpTimeListener = it }
        timeAdapter.submitAlarms(alarms.toMutableList())
        adapter = timeAdapter
        binding.timeItems.adapter = timeAdapter
        binding.timeItems.layoutManager = CustomLinearLayoutManager(requireContext(), true, RecyclerView.VERTICAL, false)
    }

    /** Sets the sheet up with [func] and shows it. */
    fun show(ctx: Context, func: AlarmSheet.() -> Unit): AlarmSheet {
        windowContext = ctx
        func()
        show()
        return this
    }
}
