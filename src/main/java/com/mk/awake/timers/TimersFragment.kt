/*
 * Shows running timers and saved timer templates in a two-column grid, and sends each user action
 * to the activity-scoped TimersViewModel. The adapter reports pause, resume, reset, time
 * adjustment and template taps through the listener interfaces, and each callback forwards to one
 * view model call. New templates go through two sheets in order: showTemplateDialog collects a
 * name and description, then showTimerEditor collects a duration in seconds and converts it to
 * milliseconds. Free-tier limits read the adapter's lists, so they need onViewCreated to have run
 * first, because that is where the adapter is created and starts observing the view model.
 */
package com.mk.awake.timers

import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import actionsheet.ActionItem
import actionsheet.ActionSheetLayout
import actionsheet.ActionSheetDialog
import timers.adapters.TimersAdapter
import com.mk.awake.R
import com.mk.awake.data.models.Timer
import com.mk.awake.main.MainActivity
import com.mk.awake.main.MainFragment
import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.main.Refreshable
import com.mk.awake.util.Functionality
import com.mk.awake.util.ProBenefit
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager
import com.mk.base.pay.PayActivity
import app.theme.PreferenceStore
import app.theme.emptyString
import app.theme.observeOnce
import prefs.PrefKeys
import prefs.PremiumUtils
import app.binding.TimersFragmentBinding
import com.maxkeppeler.sheets.core.SheetStyle
import durationpicker.DurationSheet
import durationpicker.show
import durationpicker.TimeFormat
import app.form.ActionField
import app.form.TextField
import app.input.InputSheet
import app.input.show
import listeners.TimerActionListener
import listeners.TimerSelectionListener
import prompt.PremiumPromptDialog

class TimersFragment : TimersFragmentBase(),
    TimerActionListener, TimerSelectionListener, Refreshable {

    private lateinit var binding: TimersFragmentBinding

    /**
     * Scoped to the host activity, so every fragment of that activity that asks for
     * TimersViewModel gets this same instance and its LiveData.
     */
    private val viewModel: TimersViewModel by activityViewModels()

    /**
     * Assigned only in onViewCreated; refresh, onTemplateClick and addTimerTemplate read its lists
     * for the premium limits.
     */
    private lateinit var adapter: TimersAdapter

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).getFunctionalities()[Functionality.TIMERS] = this
    }

    /**
     * Has three modes: start a one-off timer (isTemplate false), create a template (isTemplate
     * true, no templateId), or change an existing template's time (both set). The button reads
     * Start only in the first mode and Save otherwise.
     */
    private fun showTimerEditor(
        isTemplate: Boolean = false,
        templateId: String? = null,
        name: String? = null,
        description: String? = null,
        duration: Long? = null
    ) {
        DurationSheet().show(requireActivity()) {
            if (isTemplate) {
                if (name != null) {
                    title(name)
                } else {
                    title(R.string.timer_template_time)
                }
            } else {
                displayToolbar(false)
            }
            setFormat(TimeFormat.HH_MM_SS)
            if (duration != null) {
                // Timers store milliseconds but the sheet works in seconds; integer division drops
                // any remainder, so 90500 ms pre-fills as 90 s.
                setInitialDuration(duration / 1000L)
            }
            onPositive(if (templateId == null && isTemplate == false) R.string.start else R.string.save, null)
            setDurationListener { value: Long ->
                val timer = value * 1000L
                if (isTemplate) {
                    // With an id only the stored time changes; otherwise a new template is built
                    // from the name and description gathered by showTemplateDialog.
                    if (templateId != null) (viewModel.updateTimerTemplateTime(templateId, timer)) else
                        viewModel.createTimerTemplate(
                            Timer(
                                title = name,
                                desc = description,
                                time = timer,
                            )
                        )
                } else {
                    openTimer(Timer(time = timer))
                }
            }
        }
    }

    private fun showUnlimitedPrompt() {
        ProBenefit.UNLIMITED_TIMERS.let {
            // The dialog is 80% of the screen width, e.g. 1080 px gives 864 px.
            PremiumPromptDialog().show(requireActivity(), (resources.displayMetrics.widthPixels * 0.8).toInt()) {
                style(SheetStyle.DIALOG)
                drawable(it.drawableRes)
                title(it.title)
                content(it.description)
                onNegative("")
                onPositive(R.string.premium) {
                    PayActivity.companion.start(requireContext())
                }
            }
        }
    }

    /**
     * Starting always goes through the view model; the detail screen opens only when the
     * fullscreen preference is true, and it defaults to false.
     */
    private fun openTimer(timer: Timer) {
        viewModel.startTimer(timer)
        if (PreferenceStore.getBooleanOr(PrefKeys.TIMER_OPEN_FULLSCREEN, false)) 
            onResetClick(timer.id)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = TimersFragmentBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onPause(timerId: String) {
        viewModel.pauseTimer(timerId)
    }

    override fun onResetClick(timerId: String) {
        // Opens the timer detail screen for this id rather than resetting anything; openTimer
        // reuses it to navigate.
        findNavController().navigate(MainFragmentDirections.actionTimerDetail(timerId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment serves as both the action listener and the selection listener.
        adapter = TimersAdapter(lifecycleScope, requireContext(), this@TimersFragment, this@TimersFragment)

        viewModel.templates.observe(viewLifecycleOwner) {
            adapter.submitTemplateTimers(it)
        }

        viewModel.timers.observe(viewLifecycleOwner) {
            adapter.submitActiveTimers(it)
            // Marks the TIMERS tab's badge with a single space while any timer is active and with
            // emptyString() when none is.
            MainFragment.binding.bottomNavigation.setNotification(if (it.isNotEmpty()) " " else emptyString(), Functionality.TIMERS.ordinal)
        }

        binding.timersList.adapter = adapter
        // Two vertical columns.
        binding.timersList.layoutManager = CustomStaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL, true)
    }

    override fun onResume(timerId: String) {
        viewModel.resumeTimer(timerId)
    }

    override fun onReset(timerId: String) {
        // Resetting a timer deletes it from the view model.
        viewModel.deleteTimer(timerId)
    }

    override fun adjustTime(timerId: String, delta: Long) {
        viewModel.addTime(timerId, delta)
    }

    /**
     * Each when branch matches a position in the order the items are added: 0 rename, 1 change
     * time, 2 delete. Reordering the addItem calls without changing the branches runs the wrong
     * action.
     */
    override fun onTemplateLongClick(timerId: String, name: String?, description: String?, duration: Long) {
        ActionSheetDialog().show(requireActivity()) {
            setLayout(ActionSheetLayout.GRID_HORIZONTAL)
            if (name != null) {
                setTitle(name)
            } else {
                setTitle(R.string.timer_template)
            }
            addItem(ActionItem(R.drawable.ic_text, R.string.change_name))
            addItem(ActionItem(R.drawable.ic_timer, R.string.change_time))
            addItem(ActionItem(R.drawable.ic_delete, R.string.delete))
            setOnItemClickListener { index, _ ->
                when (index) {
                    0 -> {
                        showTemplateDialog(timerId, name, description)
                    }
                    1 -> {
                        // Passing the template id makes the editor update this template's time
                        // instead of creating a new one, and the duration pre-fills the picker.
                        showTimerEditor(true, timerId, name, description, duration)
                    }
                    2 -> {
                        viewModel.deleteTimerTemplate(timerId)
                    }
                }
            }
        }
    }

    override fun onTemplateClick(timerId: String) {
        // Free users may run up to three timers; with three already active, the prompt appears and
        // nothing starts.
        if (!PremiumUtils.isPremium()) {
            if (adapter.getActiveTimers().size >= 3) {
                showUnlimitedPrompt()
                return
            }
        }

        // Reads the current template list once. A copy converted by asLocalTimer is what starts,
        // and an id no longer in the list does nothing.
        viewModel.templates.observeOnce {
            val template = it.firstOrNull { timer -> timer.id == timerId }
            if (template != null) {
                openTimer(template.copy().asLocalTimer())
            }
        }
    }

    /**
     * Free users may keep up to four templates; a fifth shows the premium prompt instead of the
     * dialog.
     */
    fun addTimerTemplate() {
        if (!PremiumUtils.isPremium()) {
            if (adapter.getTemplateTimers().size >= 4) {
                showUnlimitedPrompt()
                return
            }
        }

        showTemplateDialog(null, null, null)
    }

    /**
     * With a templateId this renames or redescribes an existing template; without one it is the
     * first step of creating one and continues into the duration editor.
     */
    private fun showTemplateDialog(templateId: String? = null, name: String? = null, description: String? = null) {
        InputSheet().show(requireActivity()) {
            if (name != null) {
                title(name)
            } else {
                title(R.string.create_timer_template)
            }
            addInput(ActionField().apply {
                // The header shows a non-empty description, nothing for an empty one, and the
                // default prompt text when the description is null.
                if (description != null) {
                    if (description.isNotEmpty()) {
                        setContent(description)
                    }
                } else {
                    setContent(this@TimersFragment.getString(R.string.create_timer_template_content))
                }
            })
            addInput(TextField(null) {}.apply {
                setEnabled(true)
                if (name != null) {
                    setDefaultText(name)
                }
                setDrawable(R.drawable.ic_title)
                setContent(this@TimersFragment.getString(R.string.name))
                setMaxLines(1)
                // Names are single-line and capped at 60 characters; descriptions below allow
                // multiple lines and up to 140.
                setInputFilter(InputFilter.LengthFilter(60))
            })
            addInput(TextField(null) {}.apply {
                setContent(this@TimersFragment.getString(R.string.description))
                if (description != null) {
                    setDefaultText(description)
                }
                setDrawable(R.drawable.ic_label)
                setInputType(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE)
                setInputFilter(InputFilter.LengthFilter(140))
            })
            setResultListener {
                // Keys "1" and "2" hold the name and description inputs; empty results keep the old values.
                val newName = it.getString("1") ?: name
                val newDescription = it.getString("2") ?: description
                // An existing template is updated at once, while a new one still needs a duration
                // before the view model creates it.
                if (templateId != null) {
                    viewModel.updateTimerTemplateInfo(templateId, newName, newDescription)
                } else {
                    showTimerEditor(true, null, newName, newDescription, null)
                }
            }
        }
    }

    override fun onClear() {
        clearTimers()
    }

    override fun onAddTemplate() {
        addTimerTemplate()
    }

    /**
     * Used as the add-timer action: after the same three-timer limit as onTemplateClick, it opens
     * the editor in one-off mode.
     */
    override fun refresh() {
        if (!PremiumUtils.isPremium()) {
            if (adapter.getActiveTimers().size >= 3) {
                showUnlimitedPrompt()
                return
            }
        }

        showTimerEditor(false, null, null, null, null)
    }

    fun clearTimers() {
        // Cancels every timer through the view model; the list updates through the timers
        // observer.
        viewModel.cancelAllTimers()
    }

    companion object
}
