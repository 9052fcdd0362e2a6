/*
 * Shows the sleep-mode clock screen for a SleepProfile argument, updating the time every second
 * between onStart and onStop. The activity-scoped SleepModeViewModel binds the service in onStart
 * and unbinds it in onStop. Once its events fire, the fragment watches the service state and
 * finishes the activity on STOP_SLEEP_MODE. The close button stops sleep mode itself.
 */
package com.mk.awake.sleep_mode

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.binding.SleepModeBinding
import com.mk.awake.R
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.sleep_mode.service.SleepAction
import com.mk.awake.util.is24HourFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The sleep-mode screen: the running time and date, the sleep sound, and a button that ends sleep
 * mode. Bound to SleepModeService while shown.
 */
class SleepModeFragment : SleepModeFragmentHiltBase() {

    companion object {
        private const val ARG_SLEEP_PROFILE = "arg_sleep_profile"
        private const val ARG_PREVIEW = "arg_preview"
        private const val ARG_NIGHT_MODE = "arg_night_mode"

        /**
         * The profile goes into the arguments as a Parcelable and is read back with getParcelable
         * in onViewCreated.
         */
        fun newInstance(sleepProfile: SleepProfile, preview: Boolean, nightMode: Boolean) = SleepModeFragment().apply {
            arguments = bundleOf(
                ARG_SLEEP_PROFILE to sleepProfile,
                ARG_PREVIEW to preview,
                ARG_NIGHT_MODE to nightMode
            )
        }
    }

    /**
     * Scoped to the host activity, so the bound service it holds is the same one the activity
     * sees.
     */
    private val viewModel: SleepModeViewModel by activityViewModels()
    private lateinit var binding: SleepModeBinding
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reschedules itself every 1000 ms until onStop removes it from the handler.
     */
    private val ticker = object : Runnable {
        override fun run() {
            updateTime()
            handler.postDelayed(this, 1000L)
        }
    }

    private fun updateTime() {
        val now = LocalDateTime.now()
        val is24Hour = is24HourFormat(requireContext())
        // In 12-hour mode, 14:05 shows as 02:05 and the label carries the AM/PM marker. In 24-hour
        // mode it shows 14:05 and the label is hidden.
        binding.time.text = now.format(DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "hh:mm"))
        binding.amPmLabel.visibility = if (is24Hour) View.GONE else View.VISIBLE
        binding.amPmLabel.text = now.format(DateTimeFormatter.ofPattern("a"))
        binding.date.text = now.toLocalDate().format(DateTimeFormatter.ofLocalizedDate(FormatStyle.FULL))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SleepModeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // May be null; then no sound is shown and the credits row is hidden.
        val sleepProfile = requireArguments().getParcelable<SleepProfile>(ARG_SLEEP_PROFILE)

        binding.name.text = getString(R.string.notification_sleep_mode)
        binding.groupAutomaticClose.visibility = View.GONE
        binding.groupAutomaticSnooze.visibility = View.GONE
        binding.groupTimers.visibility = View.GONE
        val sound = sleepProfile?.sound
        if (sound != null && sound.on) {
            binding.soundSourceName.text = sound.source.name ?: getString(R.string.default_sound)
            binding.soundSourceInfo.text = sound.source.desc
        } else {
            binding.soundSourceCredits.visibility = View.GONE
        }

        binding.btnClose.setIconResource(R.drawable.ic_close, false)
        binding.btnClose.visibility = View.VISIBLE
        binding.btnClose.setOnClickListener {
            viewModel.stopSleepMode()
            requireActivity().finish()
        }

        // Once bound, the screen closes when the service ends sleep mode.
        viewModel.events.observe(viewLifecycleOwner) {
            // Clearing this owner's observers first keeps a single state observer even when events
            // fire again.
            viewModel.service.stateData.removeObservers(viewLifecycleOwner)
            viewModel.service.stateData.observe(viewLifecycleOwner) { action ->
                if (action == SleepAction.STOP_SLEEP_MODE) activity?.finish()
            }
        }
        // Fills the clock at once, before the first tick posted in onStart runs.
        updateTime()
    }

    override fun onStart() {
        super.onStart()
        viewModel.bindService(requireActivity())
        handler.post(ticker)
    }

    override fun onStop() {
        handler.removeCallbacks(ticker)
        // While the screen is away the service shows its notification again.
        if (viewModel.isBound) viewModel.service.pause()
        // The service is paused while still bound, and only when isBound says a service is there.
        viewModel.unbindService(requireActivity())
        super.onStop()
    }
}
