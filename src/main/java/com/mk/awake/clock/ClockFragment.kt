/*
 * Shows one clock's live time in its zone, with its title and description, and lets a saved clock
 * be edited or deleted. onCreateView inflates the binding and turns on the options menu.
 * onViewCreated then either loads the clock by id from the activity-scoped view model and hands it
 * to showClock, or shows the system zone with title and description hidden. Edit and delete act on
 * the loaded clock, so they rely on showClock having run first. Edits go into a copy and are
 * written back only when the input sheet reports a result.
 */
package com.mk.awake.clock

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ClockBinding
import app.form.TextField
import app.input.InputSheet
import app.input.show
import app.theme.observeOnce
import app.theme.setTextIfChanged
import app.theme.tintMenuIcons
import com.mk.awake.R
import com.mk.awake.data.models.Clock
import com.mk.awake.util.is24HourFormat
import com.maxkeppeler.sheets.core.SheetStyle
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import prompt.PremiumPromptDialog

class ClockFragment : BaseClockFragment() {

    companion object

    /**
     * Scoped to the activity, so other fragments of the same activity share this instance.
     */
    private val viewModel: ClockViewModel by activityViewModels()
    private val args: ClockFragmentArgs by navArgs()
    /**
     * A null id means no saved clock; both onViewCreated and the menu switch on this.
     */
    private val clockId: String? by lazy { args.clockId }
    private lateinit var binding: ClockBinding
    /**
     * Assigned only in showClock; the edit and delete dialogs read it, so they must not open
     * before the clock has loaded.
     */
    private lateinit var clock: Clock


    private fun showDeleteDialog() {
        val dlg = PremiumPromptDialog()
        dlg.show(requireActivity()) {
            title(R.string.dialog_clock_delete)
            content(R.string.dialog_clock_delete_content)
            onNegative(R.string.cancel)
            onPositive(R.string.delete) {
                // After deletion the screen has nothing left to show, so it navigates back.
                viewModel.deleteClock(clock)
                findNavController().navigateUp()
            }
        }
    }

    private fun showEditDialog() {
        // Input is collected in the copy so that dismissing the sheet leaves the shown clock
        // unchanged.
        val clone = clock.copy()

        InputSheet().show(requireActivity()) {
            style(SheetStyle.DIALOG)
            addInput(TextField(null) {}.apply {
                setEnabled(true)
                setMaxLines(1)
                setDefaultText(clock.title)
                setContent(getString(R.string.title))
                setInputFilter(InputFilter.LengthFilter(50))
                // A null text is stored as an empty string because the title is non-null; an empty
                // title later hides the title view.
                setDispatchListener { clone.title = it?.toString() ?: "" }
            })
            addInput(TextField(null) {}.apply {
                setMaxLines(1)
                clock.comment?.let { setDefaultText(it) }
                setContent(getString(R.string.description))
                setInputFilter(InputFilter.LengthFilter(150))
                setDispatchListener { clone.comment = it?.toString() }
            })

            // Runs on confirm: refreshes the views, copies both edited fields into the current
            // clock and passes the copy to the view model.
            setResultListener {
                binding.title.text = clone.title
                binding.title.visibility = if (clone.title.isEmpty()) View.GONE else View.VISIBLE
                binding.comment.text = clone.comment

                clock.title = clone.title
                clock.comment = clone.comment
                // Uses isNullOrBlank, so a description of only spaces also hides the view.
                binding.comment.visibility = if (clone.comment.isNullOrBlank()) View.GONE else View.VISIBLE
                viewModel.update(clone)
            }
        }
    }

    private fun refreshTimeZone(timeZone: String? = null) {
        val is24Format = requireContext().is24HourFormat()
        // A null zone falls back to the system default; ZoneId.of throws for an id it cannot
        // parse.
        val zone = timeZone?.let {
            ZoneId.of(it)
        } ?: ZoneId.systemDefault()


        // Updates the displayed time once a second
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            while (true) {
                withContext(Dispatchers.Main) {
                    val time = ZonedDateTime.now(zone)
                    // The 12-hour pattern "hh" yields 01 to 12, so 13:05 shows "01:05" with the
                    // label below showing "PM".
                    val pattern = if (is24Format) "HH:mm" else "hh:mm"
                    val timeString = DateTimeFormatter.ofPattern(pattern).format(time.toLocalTime())
                    setTextIfChanged(binding.digitalClock, timeString)

                    binding.amPmLabel.visibility = if (is24Format) View.GONE else View.VISIBLE
                    binding.amPmLabel.text = DateTimeFormatter.ofPattern("a").format(time.toLocalTime())
                }

                // Ticking once a second means a new minute appears at most about a second late.
                delay(1000L)
            }
        }
    }

    private fun showClock(clock: Clock) {
        this.clock = clock

        refreshTimeZone(clock.timeZone)
        if (clock.title.isEmpty()) {
            binding.title.visibility = View.GONE
        } else {
            binding.title.visibility = View.VISIBLE
            binding.title.text = clock.title
        }

        // True for both null and empty: a null comment gives null, and null != false is true.
        if (clock.comment?.isEmpty() != false) {
            binding.comment.visibility = View.GONE
        } else {
            binding.comment.visibility = View.VISIBLE
            binding.comment.text = clock.comment
        }

        binding.comment.text = clock.comment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        clockId?.let { id ->
            viewModel.getClockById(id).observeOnce {
                showClock(it)
            }
        } ?: run {
            refreshTimeZone()
            binding.title.visibility = View.GONE
            binding.comment.visibility = View.GONE
        }

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
        inflater.inflate(R.menu.menu_view, menu)
        // A saved clock hides share and save and shows edit and delete; otherwise only edit is
        // hidden.
        if (clockId != null) {
            menu.findItem(R.id.share)?.isVisible = false
            menu.findItem(R.id.save)?.isVisible = false
            menu.findItem(R.id.edit)?.isVisible = true
            menu.findItem(R.id.delete)?.isVisible = true
        } else {
            menu.findItem(R.id.edit)?.isVisible = false
        }
        tintMenuIcons(menu, requireContext())
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ClockBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)

        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> requireActivity().onBackPressed()
            R.id.edit -> showEditDialog()
            R.id.delete -> showDeleteDialog()
        }
        // Reports every item as handled, including ids not matched above.
        return true
    }
}
