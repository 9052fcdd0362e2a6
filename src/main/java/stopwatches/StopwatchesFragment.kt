package stopwatches

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.StopwatchesBinding
import app.stopwatch.ui.LapAdapter
import app.stopwatch.ui.StopwatchAdapter
import app.theme.DateTimeUtils
import app.theme.emptyString
import app.theme.formatDurationHms
import app.theme.getTintedDrawable
import app.theme.observeOnce
import app.theme.setTextIfChanged
import com.mk.awake.R
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.main.MainActivity
import com.mk.awake.main.MainFragment
import com.mk.awake.stopwatches.StopwatchesViewModel
import com.mk.awake.util.AdsInitializer
import com.mk.awake.util.Functionality
import com.mk.awake.util.SessionState
import com.mk.awake.util.buildState
import com.maxkeppeler.sheets.core.layoutmanagers.CustomLinearLayoutManager
import prompt.PremiumPromptDialog
import listeners.StopwatchClickListener
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import actionsheet.ActionItem
import actionsheet.ActionSheetDialog
import actionsheet.ActionSheetLayout

/**
 * Shows one active stopwatch (time text, analog dial, laps, controls) or, in archive mode, the
 * list of saved stopwatches, and switches between the two from the archive menu item.
 */
class StopwatchesFragment : StopwatchesFragmentBase(), StopwatchClickListener {
    /**
     * Obtained with activityViewModels, so the view model is scoped to the host activity and
     * outlives this fragment's view; observers below are tied to viewLifecycleOwner, so each new
     * view registers them again.
     */
    private val viewModel: StopwatchesViewModel by activityViewModels()
    private lateinit var binding: StopwatchesBinding
    private lateinit var mainActivity: MainActivity
    private lateinit var stopwatchesAdapter: StopwatchAdapter
    private lateinit var lapsAdapter: LapAdapter
    /**
     * True while the saved-stopwatch list is shown instead of the active stopwatch; only
     * showArchived and showActive change it.
     */
    private var archived: Boolean = false
    /**
     * Stays null until onCreateOptionsMenu runs, so menu updates requested earlier through the ?.
     * calls are skipped.
     */
    private var menu: Menu? = null

    /**
     * A non-null stopwatch starts the view model's refresh ticks and restores the controls to
     * match its status; any other status leaves the controls as they are. Null clears the dial,
     * laps, text and controls and stops the ticks.
     */
    private fun handleStopwatchUpdate(active: Stopwatch?) {
        lapsAdapter.setStopwatch(active)
        if (active != null) {
            viewModel.startRefresh()
            when (active.status) {
                SessionState.INACTIVE -> binding.stopwatchControl.resetControls()
                SessionState.PAUSED -> binding.stopwatchControl.restorePaused()
                SessionState.RUNNING -> binding.stopwatchControl.restoreRunning()
                else -> {}
            }
        } else {
            resetAll(true)
            viewModel.stopRefresh()
        }
    }

    /**
     * Both header texts show a zero duration, in the long and short formats.
     */
    private fun resetDisplay() {
        binding.header.timeLarge.text = formatDurationHms(0)
        binding.header.timeSmall.text = DateTimeUtils.formatMillis(0)
    }

    /**
     * The clear flag decides whether the control buttons are reset too; the only caller here
     * passes true.
     */
    private fun resetAll(clear: Boolean) {
        binding.header.analogStopwatch.reset()
        lapsAdapter.setStopwatch(null)
        resetDisplay()
        if (clear) binding.stopwatchControl.resetControls()
    }

    /**
     * Needs binding from onCreateView and a live viewLifecycleOwner. It creates lapsAdapter before
     * the observers that call handleStopwatchUpdate, which uses it.
     */
    private fun setUpViews() {
        lapsAdapter = LapAdapter(requireContext())
        stopwatchesAdapter = StopwatchAdapter(this@StopwatchesFragment.requireContext(), this)

        val vm = viewModel

        // Registers the view model as the control's listener under this key.
        binding.stopwatchControl.addListener("key_stopwatch_service", this@StopwatchesFragment.viewModel)
        binding.stopwatchesRecyclerView.run {
            adapter = stopwatchesAdapter
            layoutManager = CustomLinearLayoutManager(requireContext(), true)
        }

        viewModel.activeStopwatch.observe(viewLifecycleOwner) { active ->
            handleStopwatchUpdate(active)
            // The badge is a single space while a stopwatch is active and empty otherwise. It is
            // placed at the tab index given by Functionality.STOPWATCHES.ordinal.
            MainFragment.binding.bottomNavigation.setNotification(
                if (active != null) " " else emptyString(),
                Functionality.STOPWATCHES.ordinal
            )
        }
        vm.stopwatches.observe(viewLifecycleOwner) { list ->
            stopwatchesAdapter.submitList(list)
        }
        // If the last saved stopwatch goes away while the archive list is shown, the view falls
        // back to the active stopwatch.
        vm.hasStopwatches.observe(viewLifecycleOwner) {
            if (archived && !it) showActive()
        }
        // Keeps the archive item's visibility in step with contentVisible once the menu exists.
        vm.contentVisible.observe(viewLifecycleOwner) {
            menu?.findItem(R.id.archive)?.isVisible = it
        }

        resetDisplay()
        binding.lapsRecyclerView.run {
            adapter = lapsAdapter
            // reverseLayout makes the lap list fill from the bottom edge.
            layoutManager = CustomLinearLayoutManager(requireContext(), true, reverseLayout = true)
        }

        // On each refresh tick, read the active stopwatch once and redraw the header
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            observeOnce(viewModel.activeStopwatch) {
                lapsAdapter.setStopwatch(it)
                // buildState returns a non-null state (shareStopwatch uses it without a check), so
                // state is null exactly when there is no active stopwatch.
                val state = it?.buildState()
                if (state != null) {
                    // The large text is only replaced when it differs, while the small text is set
                    // on every tick.
                    binding.header.timeLarge.setTextIfChanged(
                        formatDurationHms(state.durationAccumulated)
                    )
                    binding.header.timeSmall.text = DateTimeUtils.formatMillis(state.durationAccumulated)
                    binding.header.analogStopwatch.setMarkerEnabled(state.markerAllowed)
                    binding.header.analogStopwatch.setProgressEnabled(state.progressAllowed)
                    binding.header.analogStopwatch.setProgress(state.lapProgress)
                    binding.header.analogStopwatch.setMarkerProgress(state.markerProgress)
                } else {
                    binding.header.analogStopwatch.reset()
                    resetDisplay()
                }
            }
        }
    }

    /**
     * The shared text is three parts on separate lines: the creation time in the localized MEDIUM
     * style, the accumulated duration as hours, minutes and seconds, and, after a blank line, the
     * store link.
     */
    private fun shareStopwatch(s: Stopwatch, view: View) {
        val newLink =
            "${getString(R.string.play_store_link)}com.mk.awake"
        val state = s.buildState()
        val dateTime =
            DateTimeUtils.parseLocalDateTime(s.created)
                .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "$dateTime\n${formatDurationHms(state.durationAccumulated)}\n\n$newLink")
            type = "text/plain"
        }.let { intent ->
            requireContext().startActivity(
                Intent.createChooser(
                    intent,
                    getString(R.string.share_stopwatch)
                )
            )
        }
    }

    /**
     * The archive icon switches to the stopwatch icon, so the same item returns to the active
     * view. The active panel is hidden and the list shown.
     */
    private fun showArchived() {
        AdsInitializer.start(requireContext())
        menu?.findItem(R.id.archive)?.setIcon(
            requireContext().getTintedDrawable(R.drawable.ic_stopwatch)
        )
        binding.rootStopwatch.visibility = View.GONE
        binding.stopwatchesRecyclerView.visibility = View.VISIBLE
        archived = true
    }

    /**
     * Stopwatches are deleted only from the positive button; cancelling does nothing.
     */
    private fun confirmDeleteAll() {
        PremiumPromptDialog().show(requireContext()) {
            title(R.string.dialog_clocks_delete_all)
            content(R.string.dialog_clocks_delete_all_content)
            onNegative(R.string.cancel)
            onPositive(R.string.delete_all) {
                viewModel.deleteStopwatches()
            }
        }
    }

    /**
     * Reverses showArchived: restores the archive icon, hides the list and shows the active panel.
     */
    private fun showActive() {
        menu?.findItem(R.id.archive)
            ?.setIcon(requireContext().getTintedDrawable(R.drawable.ic_stopwatch_archive))
        binding.stopwatchesRecyclerView.visibility = View.GONE
        binding.rootStopwatch.visibility = View.VISIBLE
        archived = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the host activity is not a MainActivity.
        mainActivity = activity as MainActivity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so binding is set by the time setUpViews
        // reads it.
        setUpViews()
    }

    /**
     * Click indices follow the order of addItem calls: 0 share, 1 toggle storage, 2 delete. Adding
     * or reordering items must keep the when branches in step.
     */
    override fun onStopwatchClick(stopwatch: Stopwatch, view: View) {
        ActionSheetDialog().show(requireActivity()) {
            setLayout(ActionSheetLayout.LIST)
            displayHandle(false)
            addItem(
                ActionItem(
                    icon = R.drawable.ic_share,
                    title = R.string.share
                )
            )
            // The second item offers the opposite of the current storage: a cloud stopwatch gets
            // "save on device", a local one "save in cloud". Both map to index 1.
            if (stopwatch.cloud)
                addItem(
                    ActionItem(
                        icon = R.drawable.ic_cloud_upload,
                        title = R.string.save_on_device
                    )
                )
            else addItem(
                ActionItem(
                    icon = R.drawable.ic_cloud_download,
                    title = R.string.save_in_cloud
                )
            )
            addItem(
                ActionItem(
                    icon = R.drawable.ic_delete,
                    title = R.string.delete
                )
            )
            setOnItemClickListener { index, _ ->
                when (index) {
                    0 -> shareStopwatch(stopwatch, view)
                    1 -> viewModel.invertStopwatchAvailability(stopwatch)
                    2 -> viewModel.deleteStopwatch(stopwatch)
                }
            }
        }
    }

    /**
     * The menu is kept for later updates. The archive item is hidden while the adapter list is
     * empty, and findItem's null result is tolerated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        menu.findItem(R.id.archive)
            ?.isVisible = !stopwatchesAdapter.currentList.isEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = StopwatchesBinding.inflate(inflater, container, false)
        // Without this call the menu callbacks below are not invoked for this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.archive -> {
                // The same item toggles between the two views based on archived.
                if (!archived) showArchived() else showActive()
            }
            R.id.delete -> confirmDeleteAll()
            else -> {}
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    companion object
}
