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
import common.emptyString
import common.getTintedDrawable
import common.observeOnce
import common.setTextIfChanged
import com.mk.awake.R
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.main.MainActivity
import com.mk.awake.main.MainFragment
import com.mk.awake.stopwatches.StopwatchesViewModel
import com.mk.awake.util.AdsInitializer
import com.mk.awake.util.Functionality
import com.mk.awake.util.SessionState
import com.mk.awake.util.buildState
import com.mk.base.layoutmanagers.CustomLinearLayoutManager
import dialogs.PremiumPromptDialog
import listeners.StopwatchClickListener
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import actionsheet.ActionItem
import actionsheet.ActionSheetDialog
import actionsheet.ActionSheetStyle

class StopwatchesFragment : StopwatchesFragmentBase(), StopwatchClickListener {
    private val viewModel: StopwatchesViewModel by activityViewModels()
    private lateinit var binding: StopwatchesBinding
    private lateinit var mainActivity: MainActivity
    private lateinit var stopwatchesAdapter: StopwatchAdapter
    private lateinit var lapsAdapter: LapAdapter
    private var archived: Boolean = false
    private var menu: Menu? = null

    /**
     * A non-null stopwatch starts the refresh ticks and sets the control to match its status; any
     * other status leaves the control unchanged. A null stopwatch clears the display and stops the
     * ticks.
     */
    private fun handleStopwatchUpdate(active: Stopwatch?) {
        lapsAdapter.setStopwatch(active)
        if (active != null) {
            viewModel.startRefresh()
            when (active.status) {
                SessionState.INACTIVE -> binding.stopwatchControl.setInactive()
                SessionState.PAUSED -> binding.stopwatchControl.setPaused()
                SessionState.RUNNING -> binding.stopwatchControl.setRunning()
                else -> {}
            }
        } else {
            resetAll(true)
            viewModel.stopRefresh()
        }
    }

    private fun resetDisplay() {
        binding.header.timeLarge.text = DateTimeUtils.formatDurationHms(0)
        binding.header.timeMillis.text = DateTimeUtils.formatMillis(0)
    }

    /**
     * The progress view, laps and time text are always reset; the control returns to inactive only
     * when clear is true.
     */
    private fun resetAll(clear: Boolean) {
        binding.header.progressView.reset()
        lapsAdapter.setStopwatch(null)
        resetDisplay()
        if (clear) binding.stopwatchControl.setInactive()
    }

    private fun setUpViews() {
        lapsAdapter = LapAdapter(requireContext())
        stopwatchesAdapter = StopwatchAdapter(this@StopwatchesFragment.requireContext(), this)

        val vm = viewModel

        binding.stopwatchControl.setUp("key_stopwatch_service", this@StopwatchesFragment.viewModel)
        binding.stopwatchesRecyclerView.run {
            adapter = stopwatchesAdapter
            layoutManager = CustomLinearLayoutManager(requireContext(), true)
        }

        viewModel.getActiveStopwatch().observe(viewLifecycleOwner) { active ->
            handleStopwatchUpdate(active)
            // A single space is passed while a stopwatch is active and an empty string otherwise.
            MainFragment.instance.navigation.setActionModeTitle(
                if (active != null) " " else emptyString(),
                Functionality.STOPWATCHES.ordinal
            )
        }
        vm.getStopwatches().observe(viewLifecycleOwner) { list ->
            stopwatchesAdapter.submitList(list)
        }
        vm.getHasStopwatches().observe(viewLifecycleOwner) {
            // If the archive view is showing and no stopwatches remain, it switches back to the
            // active view.
            if (archived && !it) showActive()
        }
        vm.getContentVisible().observe(viewLifecycleOwner) {
            // The menu is null until onCreateOptionsMenu runs, and the call is skipped until then.
            menu?.findItem(R.id.archive)?.isVisible = it
        }

        resetDisplay()
        binding.lapsRecyclerView.run {
            adapter = lapsAdapter
            // With reverseLayout, the first adapter item is placed at the bottom of the list.
            layoutManager = CustomLinearLayoutManager(requireContext(), true, reverseLayout = true)
        }

        // On each refresh tick, read the active stopwatch once and redraw the header
        viewModel.getRefreshEvent().observe(viewLifecycleOwner) {
            // Each refresh tick reads the active stopwatch's current value once instead of adding
            // a lasting observer, so observers do not pile up across ticks.
            observeOnce(viewModel.getActiveStopwatch()) {
                lapsAdapter.setStopwatch(it)
                val state = it?.let { buildState(it) }
                if (state != null) {
                    // The hours-minutes-seconds text is written only when it differs, while the
                    // millisecond text below is written on every tick.
                    binding.header.timeLarge.setTextIfChanged(
                        DateTimeUtils.formatDurationHms(state.durationAccumulated)
                    )
                    binding.header.timeMillis.text = DateTimeUtils.formatMillis(state.durationAccumulated)
                    binding.header.progressView.setMarkerEnabled(state.markerAllowed)
                    binding.header.progressView.setProgressEnabled(state.progressAllowed)
                    binding.header.progressView.setProgress(state.lapProgress)
                    binding.header.progressView.setMarkerProgress(state.markerProgress)
                } else {
                    binding.header.progressView.reset()
                    resetDisplay()
                }
            }
        }
    }

    private fun shareStopwatch(s: Stopwatch, view: View) {
        val newLink =
            "${getString(R.string.play_store_link)}com.mk.awake"
        val state = buildState(s)
        val dateTime =
            DateTimeUtils.parseLocalDateTime(s.created)
                .format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM))
        Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, "\n\n$newLink")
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

    private fun showArchived() {
        AdsInitializer.start(requireContext())
        menu?.findItem(R.id.archive)?.setIcon(
            requireContext().getTintedDrawable(R.drawable.ic_stopwatch)
        )
        // The archived list and the active stopwatch area are shown one at a time.
        binding.rootStopwatch.visibility = View.GONE
        binding.stopwatchesRecyclerView.visibility = View.VISIBLE
        archived = true
    }

    private fun confirmDeleteAll() {
        PremiumPromptDialog().show(requireContext()) {
            title(R.string.dialog_clocks_delete_all)
            message(R.string.dialog_clocks_delete_all_content)
            negativeButton(R.string.cancel)
            positiveButton(R.string.delete_all) {
                viewModel.deleteStopwatches()
            }
        }
    }

    private fun showActive() {
        menu?.findItem(R.id.archive)
            ?.setIcon(requireContext().getTintedDrawable(R.drawable.ic_stopwatch_archive))
        binding.stopwatchesRecyclerView.visibility = View.GONE
        binding.rootStopwatch.visibility = View.VISIBLE
        archived = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This cast throws if the fragment is hosted by any activity other than MainActivity.
        mainActivity = activity as MainActivity
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the binding is already inflated when the views are wired.
        setUpViews()
    }

    override fun onStopwatchClick(stopwatch: Stopwatch, view: View) {
        ActionSheetDialog().show(requireActivity()) {
            style(ActionSheetStyle.LIST)
            addHandle(false)
            addItem(
                ActionItem(
                    icon = R.drawable.ic_share,
                    title = R.string.share
                )
            )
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
            // Indices follow the order of the addItem calls above: 0 share, 1 the cloud/device
            // toggle, 2 delete. Reordering or adding items means updating this mapping.
            onItemSelected { index, _ ->
                when (index) {
                    0 -> shareStopwatch(stopwatch, view)
                    // Both labels of the middle item lead here, so the toggle's direction depends
                    // on the stopwatch's current cloud flag.
                    1 -> viewModel.invertStopwatchAvailability(stopwatch)
                    2 -> viewModel.deleteStopwatch(stopwatch)
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        this.menu = menu
        // Initial visibility comes from the adapter's current list; later changes come from the
        // content-visible observer.
        menu.findItem(R.id.archive)
            ?.isVisible = !stopwatchesAdapter.currentList.isEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The parent is not attached here because the fragment manager adds the returned view
        // itself.
        binding = StopwatchesBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.archive -> {
                // The archive item toggles between the two views; each view sets the icon of the
                // other one.
                if (!archived) showArchived() else showActive()
            }
            R.id.delete -> confirmDeleteAll()
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
