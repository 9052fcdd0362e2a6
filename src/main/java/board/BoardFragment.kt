/*
 * Shows the board screen: a three-column list of upcoming items, a day selector, and the chosen
 * bedtime and wake-up alarm times, all fed by LiveData from BoardViewModel. Tapping either time
 * opens a sheet (BedTimeSheet or AlarmSheet). The sheet's AlarmPreset callbacks send deletes, day
 * changes, creation, detail navigation and time edits back to the view model. A time edit hides
 * the sheet, opens a picker through IxlaNor, saves the picked time on today's date, and reopens
 * the sheet when the picker closes. The sleep-mode service is bound in onStart and unbound in
 * onStop.
 */
package board

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.navigation.fragment.findNavController
import app.bedtime.BedTimeSheet
import app.binding.BoardBinding
import app.ixlanor.IxlaNor
import app.bedtime.show
import app.theme.dateTimeToIso
import app.theme.observeOnce
import app.theme.parseLocalDateTime
import app.upcoming.UpcomingAdapter
import com.mk.awake.R
import com.mk.awake.board.BoardViewModel
import com.mk.awake.main.MainActivity
import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.main.Refreshable
import com.mk.awake.sleep_mode.service.SleepModeReceiver
import com.mk.awake.util.AlarmSettingsPage
import com.mk.awake.util.BedTimeSettingsPage
import com.mk.awake.util.Functionality
import com.mk.awake.util.is24HourFormat
import app.timetable.AlarmPreset
import alarm.AlarmSheet
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit

/**
 * Registers itself as the BOARD functionality of MainActivity and, as a Refreshable, answers
 * refresh with a sleep-now broadcast.
 */
class BoardFragment : HiltFragment(), Refreshable {

    private lateinit var binding: BoardBinding
    private lateinit var eventsAdapter: UpcomingAdapter

    /**
     * Both sheet references stay null until the user first taps a time container, and every use
     * goes through ?., so observers and pickers skip sheet updates before then.
     */
    private var bedTimeSheet: BedTimeSheet? = null
    private var alarmSheet: AlarmSheet? = null

    private val viewModel by viewModels<BoardViewModel>()

    /**
     * Hides the bedtime sheet while the picker is open and restores it on dismiss. Only the hour
     * and minute of the stored time are used: a time parsed as 22:30 becomes today at 22:30 in the
     * system zone, converted to epoch millis for the picker.
     */
    private fun onEditBedTime(id: String, currentTime: String) {
        bedTimeSheet?.dismiss()
        val is24Hour = is24HourFormat(requireContext())
        val lt = parseLocalDateTime(currentTime)
        val ct = LocalDate.now().atTime(lt.hour, lt.minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        IxlaNor().showIn(requireActivity(), null) { picker ->
            picker.title(R.string.sleep_time)
            picker.setTime(ct)
            picker.setUse24Hour(is24Hour)
            // Picked hours and minutes are placed on today's date before saving, so the saved date
            // part is the day of the edit, not the original day.
            picker.setListener { _, hours, minutes ->
                viewModel.updateBedTime(
                    id, dateTimeToIso(LocalDate.now().atTime(hours, minutes))
                )
            }
            picker.onDismiss { bedTimeSheet?.show() }
        }
    }

    /**
     * Same flow as onEditBedTime, but for the wake-up alarm sheet and updateAlarmTime.
     */
    private fun onEditWakeUpAlarmTime(id: String, currentTime: String) {
        alarmSheet?.dismiss()
        val is24Hour = is24HourFormat(requireContext())
        val lt = parseLocalDateTime(currentTime)
        val ct = LocalDate.now().atTime(lt.hour, lt.minute).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        IxlaNor().showIn(requireActivity(), null) { picker ->
            picker.title(R.string.wakeup_time)
            picker.setTime(ct)
            picker.setUse24Hour(is24Hour)
            picker.setListener { _, hours, minutes ->
                viewModel.updateAlarmTime(
                    id, dateTimeToIso(LocalDate.now().atTime(hours, minutes))
                )
            }
            picker.onDismiss { alarmSheet?.show() }
        }
    }

    private fun setUpViews() {

        eventsAdapter = UpcomingAdapter(requireContext())
        binding.eventsRecyclerView.apply {
            adapter = eventsAdapter
            // Three columns, with items stacked vertically.
            layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        }

        viewModel.observeSchedules()
        // Starts the day selector at the view model's stored index and writes each new choice
        // back, so the selection outlives view recreation as long as the view model lives.
        binding.daysView.select(viewModel.getSelectedDayIndex()) { index ->
            viewModel.setSelectedDayIndex(index)
        }
        // Observers use viewLifecycleOwner, so they are removed with the view rather than with the
        // fragment.
        viewModel.observeBoardItems(viewLifecycleOwner, eventsAdapter::submitList)
        binding.daysView.visibility = View.VISIBLE

// Observe reactive bedtimes live data
        viewModel.bedTimes.observe(viewLifecycleOwner) { bedTimes ->
            viewModel.observeBedTimes()
            // Pushes fresh lists into an open sheet; when no sheet exists yet this does nothing,
            // and the sheet loads its own list when it opens.
            bedTimeSheet?.setBedTimes(bedTimes)
        }

// Observe reactive alarms live data
        viewModel.alarms.observe(viewLifecycleOwner) { alarms ->
            viewModel.observeAlarms()
            alarmSheet?.setAlarms(alarms)
        }

// Observe selected bedtime to display
        viewModel.selectedBedTime.observe(viewLifecycleOwner) { bedTime ->
            bedTime?.time?.let { time ->
                val is24Hour = is24HourFormat(requireContext())
                val dt = parseLocalDateTime(time)
                // In 24-hour mode the AM/PM label is hidden. Otherwise 22:30 shows as "10:30",
                // with the marker text for the default locale in the label.
                binding.sleepAmPmLabel.visibility = if (is24Hour) View.GONE else View.VISIBLE
                binding.sleepAmPmLabel.text = dt.format(DateTimeFormatter.ofPattern("a"))
                binding.sleepTimeValue.text =
                    dt.format(DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "hh:mm"))
            } ?: run {
                // Reached when either the bedtime or its time is null.
                binding.sleepTimeValue.text = getString(R.string.wakeup_time_none)
            }
        }

// Observe selected wake alarm to display
        viewModel.wakeUpAlarm.observe(viewLifecycleOwner) { alarm ->
            alarm?.time?.let { time ->
                val is24Hour = is24HourFormat(requireContext())
                val dt = parseLocalDateTime(time)
                // Same formatting rule as the bedtime display.
                binding.wakeAmPmLabel.visibility = if (is24Hour) View.GONE else View.VISIBLE
                binding.wakeAmPmLabel.text = dt.format(DateTimeFormatter.ofPattern("a"))
                binding.wakeTimeValue.text =
                    dt.format(DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "hh:mm"))
            } ?: run {
                binding.wakeTimeValue.text = getString(R.string.wakeup_time_none)
            }
        }

// Click listeners
        binding.sleepTimeContainer.setOnClickListener {
            onAddBedTimeClicked(it)
        }

        binding.wakeTimeContainer.setOnClickListener {
            onAddAlarmClicked(it)
        }
    }

    private fun onAddBedTimeClicked(v: View) {
        // The returned sheet replaces any earlier reference. Its bedtime list is loaded once, and
        // only after sleepProfile has emitted once.
        bedTimeSheet = BedTimeSheet().show(requireActivity()) {
            viewModel.sleepProfile.observeOnce {
                viewModel.bedTimes.observeOnce { list -> setBedTimes(list) }
            }
            setListener(object : AlarmPreset {
                override fun onDelete(id: String) = viewModel.deleteBedTime(id)
                override fun onDaysChanged(id: String, days: String) =
                    viewModel.updateBedTimeDays(id, days)

                override fun onCreate() = viewModel.createBedTime()

                // Closes the sheet before navigating to the bedtime detail screen, opened on its
                // HOME page.
                override fun onToggle(id: String) {
                    bedTimeSheet?.dismiss()
                    // Navigates from the sheet itself, the nearest Fragment receiver
                    findNavController()
                        .navigate(
                            MainFragmentDirections.actionBedTimeDetail(
                                id,
                                BedTimeSettingsPage.HOME
                            )
                        )
                }

                override fun onTimeChanged(id: String, currentTime: String) =
                    onEditBedTime(id, currentTime)
            })
        }
    }

    private fun onAddAlarmClicked(v: View) {
        alarmSheet = AlarmSheet().show(requireActivity()) {
            // Unlike the bedtime sheet, the alarm list is loaded at once, without waiting on
            // another value.
            viewModel.alarms.observeOnce { list -> setAlarms(list) }
            setListener(object : AlarmPreset {
                override fun onDelete(id: String) = viewModel.deleteWakeUpAlarm(id)
                override fun onDaysChanged(id: String, days: String) =
                    viewModel.updateWakeUpAlarmDays(id, days)

                override fun onCreate() = viewModel.createWakeUpAlarm()

                override fun onToggle(id: String) {
                    // Closes the sheet before navigating to the alarm detail screen, opened on its
                    // HOME page.
                    alarmSheet?.dismiss()
                    // Navigates from the sheet itself, the nearest Fragment receiver
                    findNavController()
                        .navigate(
                            MainFragmentDirections.actionAlarmDetail(
                                id,
                                AlarmSettingsPage.HOME
                            )
                        )
                }

                override fun onTimeChanged(id: String, currentTime: String) =
                    onEditWakeUpAlarmTime(id, currentTime)
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unbind in onStop, so the service stays bound only while the fragment is
        // started.
        viewModel.bindSleepModeService(requireContext())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so binding is already set when setUpViews reads it.
        setUpViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).functionalities[Functionality.BOARD] = this
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BoardBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onStop() {
        viewModel.unbindSleepModeService(requireContext())
        super.onStop()
    }

    override fun refresh() {
        // Refresh sends the sleep-now broadcast with the flags true and false instead of reloading
        // view-model data.
        SleepModeReceiver.companion.sendSleepNowBroadcast(requireContext(), true, false)
    }

}
