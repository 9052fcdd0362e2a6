/*
 * Shows the user's alarms in a two-column grid, with a header list above them, a device-import
 * panel, and a banner counting down to the next alarm. Lifecycle callbacks drive everything.
 * onCreate registers the fragment with MainActivity, onCreateView inflates the binding, and
 * onViewCreated attaches LiveData observers to the view lifecycle. onStart and onStop bind to and
 * unbind from AlarmSplashService, whose alarmIds decide which cards are expanded. The adapters and
 * action sheets call back through AlarmListListener, and every change is handed to
 * AlarmsViewModel.
 */
package app.alarms.ui

import actionsheet.ActionItem
import actionsheet.ActionSheetDialog
import actionsheet.ActionSheetLayout
import adapters.AlarmListAdapter
import adapters.DeviceAdapter
import adapters.PermissionAdapter
import android.content.ComponentName
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import category.AlarmCategory
import category.AlarmCategoryListener
import com.mk.awake.R
import com.mk.awake.alarm_splash.service.AlarmSplashService
import com.mk.awake.alarms.AlarmsViewModel
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.BedTime
import com.mk.awake.main.MainActivity
import com.mk.awake.main.MainFragmentDirections
import com.mk.awake.main.Refreshable
import com.mk.awake.util.AlarmSettingsPage
import com.mk.awake.util.BedTimeSettingsPage
import com.mk.awake.util.Functionality
import com.mk.awake.util.is24HourFormat
import com.mk.base.layoutmanagers.CustomLinearLayoutManager
import com.mk.base.layoutmanagers.CustomStaggeredGridLayoutManager
import app.theme.parseLocalDateTime
import app.theme.setTextIfChanged
import app.binding.AlarmsBinding
import durationpicker.DurationSheet
import durationpicker.TimeFormat
import durationpicker.show
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import listeners.AlarmListListener

class AlarmsFragment : BaseFragment(), AlarmListListener, Refreshable,
    ServiceConnection {

    private lateinit var binding: AlarmsBinding
    private lateinit var devicesAdapter: DeviceAdapter
    private lateinit var alarmsAdapter: AlarmListAdapter

    private val viewModel: AlarmsViewModel by activityViewModels()

    /**
     * Lazy because requireContext() throws until the fragment is attached, so the adapter is only
     * built on first use, in setupHeader or onResume.
     */
    private val headerAdapter by lazy {
        PermissionAdapter(requireContext())
    }

    private fun setupAlarmsList() {

        alarmsAdapter =
            AlarmListAdapter(this)
        binding.alarmsRecyclerView.adapter = alarmsAdapter
        binding.alarmsRecyclerView.layoutManager =
            CustomStaggeredGridLayoutManager(2, RecyclerView.VERTICAL, false)

        // Each observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed
        // and is added again on the next onViewCreated.
        viewModel.alarmGroups.observe(viewLifecycleOwner){
            alarmsAdapter.submitData(it)
        }

        viewModel.countDownId.observe(viewLifecycleOwner){
            // The adapter receives the id that countDownId emits and uses it as the selected
            // alarm.
            alarmsAdapter.selectedId = it
        }

    }

    private fun observeCountDown() {

        // Every new schedule restarts the countdown. onResume restores it after onPause or onStop
        // stopped it.
        viewModel.nextAlarm.observe(viewLifecycleOwner){
            viewModel.startCountDown(it)
        }

        viewModel.countDownText.observe(viewLifecycleOwner){
            updateCountDown(it)
        }

    }

    private fun setupDevicesList() {
        // A tapped device is only stored in the view model; transferAlarmsFromSelected later
        // imports from whichever device was stored last.
        devicesAdapter = DeviceAdapter {
            viewModel.selectedDevice = it
        }
        val importLayout = binding.layoutDeviceDetect
        importLayout.devicesRecyclerView.adapter = devicesAdapter
        importLayout.devicesRecyclerView.layoutManager =
            CustomLinearLayoutManager(requireActivity(), true, RecyclerView.VERTICAL, false)

        viewModel.deviceList.observe(viewLifecycleOwner){
            devicesAdapter.submitList(it)
        }

        importLayout.addAlarmsManuallyBtn.setOnClickListener { showCreateMenu() }

        importLayout.addAlarmsFromDeviceBtn.setText(getString(R.string.action_import))
        importLayout.addAlarmsFromDeviceBtn.setOnClickListener {
            viewModel.transferAlarmsFromSelected()
        }

        // When device loading finishes, the alarm grid and the header are hidden and the import
        // panel takes their place; onAlarmsAvailable below reverses this.
        viewModel.deviceLoadDone.observe(viewLifecycleOwner){
            binding.alarmsRecyclerView.setVisibility(View.GONE)
            binding.infoRecyclerView.setVisibility(View.GONE)
            importLayout.rootLayout.setVisibility(View.VISIBLE)
        }

        viewModel.onAlarmsAvailable.observe(viewLifecycleOwner){
            binding.layoutDeviceDetect.root.setVisibility(View.GONE)
            binding.alarmsRecyclerView.setVisibility(View.VISIBLE)
            binding.infoRecyclerView.setVisibility(View.VISIBLE)
        }

        // devicesFound and noDevices toggle only the import section, so the manual-create button
        // stays reachable even when no device is found.
        viewModel.devicesFound.observe(viewLifecycleOwner){
            importLayout.layoutImport.setVisibility(View.VISIBLE)
        }

        viewModel.noDevices.observe(viewLifecycleOwner){
            importLayout.layoutImport.setVisibility(View.GONE)
        }


    }

    private fun setupHeader() {

        binding.infoRecyclerView.adapter = headerAdapter

    }

    private fun showCreateMenu() {

        val alarmCategory = AlarmCategory()
        // Each of the three choices leads to a different flow. A fixed time creates a nap alarm at
        // once, a countdown opens the duration picker, and a custom choice creates an alarm and
        // then opens its detail screen with the new id.
        alarmCategory.show(requireActivity()){
            setTitle(R.string.create_alarm)
            setListener(object : AlarmCategoryListener {
                override fun onTimeSelected(time: Long) {
                    viewModel.createNapAlarm(time)
                }
                override fun onCountDownSelected() {
                    showCountDownPicker()
                }

                override fun onCustomSelected() {
                    viewModel.createAlarmIn({ openAlarm(it) })
                }
            })
        }
    }

    private fun showCountDownPicker(){
        val durationSheet = DurationSheet()
        durationSheet.show(requireActivity()){
            setFormat(TimeFormat.HH_MM)
            // The picker cannot be dismissed by tapping outside it, and it rejects durations below
            // 120 seconds (TimeUnit converts 2 minutes to 120).
            isCancelable = false
            setMinDuration(TimeUnit.MINUTES.toSeconds(2))
            setDurationListener {
                viewModel.createNapAlarm(it)
            }
        }
    }

    /**
     * A null value hides the banner. Any other value is formatted into the string resource and
     * shown, and setTextIfChanged skips the text update when the string is the same as before.
     */
    private fun updateCountDown(remainingTime: String?){
        binding.countDown.root.visibility = remainingTime?.let {
            binding.countDown.text.setTextIfChanged(
                getString(R.string.alarm_rings_in, it)
            )
            View.VISIBLE
        } ?: View.GONE
    }

    private fun openAlarm(alarmId: String) {
        // The countdown is stopped before navigating, so it does not keep ticking while the detail
        // screen is open.
        viewModel.cancelCountDown()
        val action = MainFragmentDirections.actionAlarmDetail(
            alarmId, AlarmSettingsPage.HOME
        )
        findNavController().navigate(action)
    }

    override fun onResume() {
        super.onResume()
        // Header items are reloaded on every resume, so they reflect changes made while the
        // fragment was in the background.
        headerAdapter.loadItems()
        // onPause cancels the countdown, so it is restarted here from the latest nextAlarm value
        // if there is one.
        viewModel.nextAlarm.value?.let { viewModel.startCountDown(it) }
    }

    override fun onStart() {
        super.onStart()
        // The fragment itself is the ServiceConnection, so the bind here and the unbind in onStop
        // must use the same instance.
        viewModel.bindToService(requireContext() , this)
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancelCountDown()
        viewModel.unbindFromService(requireContext() , this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The setup calls rely on binding, which onCreateView has already assigned. Every observer
        // they register uses viewLifecycleOwner.
        observeCountDown()

        setupDevicesList()

        setupAlarmsList()

        setupHeader()

    }

    override fun showBedTimeMenu(bedTime: BedTime) {
        // The pattern follows the device setting; for example, 18:30 is shown as "18:30" in
        // 24-hour mode and as "06:30 PM" otherwise.
        val l24Hour = requireContext().is24HourFormat()
        val bedTimeFormatted = parseLocalDateTime(bedTime.time).format(
            DateTimeFormatter.ofPattern(
                if (l24Hour) "HH:mm"
                else "hh:mm a"
            )
        )
        ActionSheetDialog().show(requireActivity()){
            setLayout(ActionSheetLayout.LIST)
            setTitle(R.string.bed_time_rings_at, bedTimeFormatted)
            addItem(ActionItem(R.drawable.ic_delete, R.string.delete))
            // The sheet holds a single item, so any click deletes this bed time.
            setOnItemClickListener { _, _ ->
                viewModel.deleteBedTime(bedTime)
            }
        }

    }

    override fun showAlarmMenu(alarm: Alarm) {

        val l24Hour = requireContext().is24HourFormat()
        val alarmTimeFormatted = parseLocalDateTime(alarm.time).format(
            DateTimeFormatter.ofPattern(
                if (l24Hour) "HH:mm"
                else "hh:mm a"
            )
        )

        // Unlike the other sheets, this one is built and then shown through childFragmentManager.
        ActionSheetDialog().build(requireActivity()){
            setLayout(ActionSheetLayout.LIST)
            setTitle(R.string.alarm_rings_at, alarmTimeFormatted)
            addItem(ActionItem(R.drawable.ic_preview, R.string.preview))
            addItem(ActionItem(R.drawable.ic_delete, R.string.delete))
            if (!alarm.autoCreated){
                addItem(ActionItem(R.drawable.ic_duplicate, R.string.duplicate))
                // 3 skips the next ringing; like duplicate, only for alarms that are not autoCreated.
                addItem(ActionItem(R.drawable.ic_alarm_off, R.string.skip_next))
            }

            // Indices follow the order of addItem. An autoCreated alarm gets only preview (0) and
            // delete (1), so duplicate (2) and skip (3) can only be chosen for other alarms.
            setOnItemClickListener { index: Int, _ ->
                when (index) {
                    0 -> viewModel.startAlarm(requireContext(), alarm)
                    1 -> viewModel.deleteAlarm(alarm)
                    2 -> viewModel.duplicateAlarm(alarm)
                    3 -> viewModel.skipAlarm(alarm)
                }
            }
        }.show(childFragmentManager, "test")
    }

    override fun showAlarmDeleteMenu(alarm: Alarm) {
        val l24Hour = requireContext().is24HourFormat()
        val alarmTimeFormatted = parseLocalDateTime(alarm.time).format(
            DateTimeFormatter.ofPattern(
                if (l24Hour) "HH:mm"
                else "hh:mm a"
            )
        )

        // The sheet holds a single item, so any click deletes the alarm.
        ActionSheetDialog().show(requireActivity()){
            setLayout(ActionSheetLayout.LIST)
            setTitle(R.string.alarm_rings_at, alarmTimeFormatted)
            addItem(ActionItem(R.drawable.ic_delete, R.string.delete))
            setOnItemClickListener { _, _ ->
                viewModel.deleteAlarm(alarm)
            }
        }
    }

    override fun onBedTimeOpened(id: String) {
        findNavController().navigate(
            MainFragmentDirections.actionBedTimeDetail(
                id, BedTimeSettingsPage.HOME
            )
        )
    }

    fun openAlarmDetail(alarmId: String) {
        openAlarm(alarmId)
    }

    fun updateAlarmFromToggle(alarm: Alarm) {
        viewModel.updateAlarmStatus(alarm)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (activity as MainActivity).functionalities[Functionality.ALARMS] = this
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = AlarmsBinding.inflate(inflater, container, false)
        // Asks for options-menu callbacks for this fragment.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onAlarmToggled(alarm: Alarm) {
        updateAlarmFromToggle(alarm)
    }

    override fun onServiceConnected(className: ComponentName, serviceBinder: IBinder) {
        // The service must return AlarmSplashService.LocalBinder, or the cast throws.
        val binder = serviceBinder as AlarmSplashService.LocalBinder
        viewModel.service = binder.getService()
        viewModel.setServiceBound(true)

        // The service binds again on every onStart, so old observers are removed first; without
        // that, each rebind would add another observer on alarmIds.
        viewModel.service.alarmIds.removeObservers(viewLifecycleOwner)
        viewModel.service.alarmIds.observe(viewLifecycleOwner){
            alarmsAdapter.setExpandedIds(it)
        }
    }

    override fun onServiceDisconnected(name: ComponentName) {
        viewModel.setServiceBound(false)
        // Clears the expanded ids so no card stays expanded while the service is gone.
        alarmsAdapter.setExpandedIds(ArrayList())
    }
    override fun onAlarmOpened(id: String) {
        openAlarmDetail(id)
    }

    override fun onRefresh() {
        // Delegates straight to the bound service held by the view model.
        viewModel.service.showAlarmActivity()
    }

    override fun refresh() {
        // Through the Refreshable interface, a refresh opens the same create menu as the
        // manual-add button.
        showCreateMenu()
    }

    override fun onPause() {
        super.onPause()
        // Stops the countdown while the fragment is not in the foreground; onResume starts it
        // again.
        viewModel.cancelCountDown()
    }

}
