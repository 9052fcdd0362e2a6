/*
 * Shows the screen for a ringing alarm: a live clock and date, the sound source, countdowns for
 * automatic close and snooze, and a slider whose choice dismisses or snoozes the alarm once any
 * configured challenges are passed. The alarm and flags come from fragment arguments or the saved
 * bundle. The view model binds to a service in onResume and unbinds in onPause. While bound, the
 * service's UI events drive the countdown groups, the snooze display and closing the screen.
 * Unlocking goes from the slider's selection through challenge filtering and the challenge view to
 * either a view model close or snooze call, or a failure report that resets the slider.
 */
package com.mk.awake.alarm_splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding.AlarmSplashBinding2
import app.theme.fadeOutWithEnd
import app.theme.fadeToWithEnd
import app.theme.formatMinutesSeconds
import app.theme.getTintedDrawable
import app.theme.resolveThemeColor
import app.theme.setTilesBackground
import com.mk.awake.R
import com.mk.awake.alarm_splash.service.UiEvent
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.Challenge
import com.mk.awake.util.ChallengeType
import com.mk.awake.util.is24HourFormat
import com.mk.awake.views.AlarmUnlockView
import com.mk.awake.views.challenges.DetectionChallengeView
import com.mk.awake.views.challenges.PasswordChallengeView
import com.mk.awake.views.challenges.PatternChallengeView
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class AlarmSplashFragment : AlarmSplashBaseFragment() {

    private val viewModel by activityViewModels<AlarmSplashViewModel>()
    private lateinit var binding: AlarmSplashBinding2
    /**
     * When true, setupUnlock shows a close button that dismisses the alarm directly, bypassing
     * slider and challenges.
     */
    private var preview = false
    private var nightTheme = false
    /**
     * Set in onCreate from saved state or in onActivityCreated from arguments; initAlarm reads it,
     * so one of those must have run first.
     */
    private lateinit var alarm: Alarm

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onActivityCreated reads arguments after this, so whenever arguments exist their values
        // replace these restored ones.
        if (savedInstanceState != null) {
            preview = savedInstanceState.getBoolean("preview")
            nightTheme = savedInstanceState.getBoolean("night_theme")
            // The saved key "arg_alarm" differs from the argument key "alarm"; the non-null
            // assertion throws if neither path stored an alarm.
            alarm = savedInstanceState.getParcelable<Alarm>("arg_alarm")!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = AlarmSplashBinding2.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.coordinatorLayout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Keys match those written by newInstance; a missing alarm throws here.
        arguments?.let {
            alarm = it.getParcelable<Alarm>("alarm")!!
            preview = it.getBoolean("preview")
            nightTheme = it.getBoolean("night_theme")
        }

        initAlarm()
    }

    override fun onSaveInstanceState(out: Bundle) {
        super.onSaveInstanceState(out)
        out.putBoolean("preview" , preview)
        out.putBoolean("night_theme" , nightTheme)
        out.putParcelable("arg_alarm", alarm)
    }

    override fun onPause() {
        super.onPause()
        // The cast throws if the host is any other activity; with onResume rebinding, service
        // events reach this fragment only between resume and pause.
        viewModel.unbindFromService(requireActivity() as AlarmSplashActivity)
    }

    private fun initAlarm() {
        binding.iconAutomaticClose.background =
            getTintedDrawable(requireContext(), R.drawable.ic_alarm_off)
        binding.iconAutomaticSnooze.background =
            getTintedDrawable(requireContext(), R.drawable.ic_snooze)
        binding.constraintRoot.setTilesBackground(backgroundAttr = R.attr.colorBackground1)

        binding.groupTimers.visibility = if (alarm.sound.on) View.VISIBLE else View.GONE
        binding.soundSourceIcon.setImageDrawable(
            getTintedDrawable(
                ctx = requireContext(),
                drawableRes = alarm.sound.source.type.drawableRes,
                setAsDefaultTint = true
            )
        )
        binding.soundSourceName.text = requireContext().getString(alarm.sound.source.type.textRes)
        binding.soundSourceInfo.text = alarm.sound.source.name

        // Each singleEvent emission re-attaches the uiEvents observer; removing the old one first
        // keeps a single observer, so no event is handled twice.
        viewModel.singleEvent.observe(viewLifecycleOwner) {
            viewModel.service.uiEvents.removeObservers(viewLifecycleOwner)
            viewModel.service.uiEvents.observe(viewLifecycleOwner) { event ->
                handleEvent(event)
            }
        }

        binding.groupAutomaticClose.visibility = if (alarm.auto.closeAuto) View.VISIBLE else View.GONE
        binding.groupAutomaticSnooze.visibility = if (alarm.auto.snoozeAuto) View.VISIBLE else View.GONE
        // A zero-length fade hides both groups at once; they reappear only when an ENABLE or
        // UPDATE event fades them in.
        binding.groupAutomaticClose.fadeOutWithEnd(duration = 0L)
        binding.groupAutomaticSnooze.fadeOutWithEnd(duration = 0L)

        // Updates first, then waits, so the clock is filled immediately; lifecycleScope cancels
        // this endless loop when the fragment's lifecycle is destroyed.
        lifecycleScope.launch {
            while (true) {
                updateClock()
                delay(1000)
            }
        }

        if (alarm.name != null) {
            binding.name.visibility = View.VISIBLE
            binding.name.text = alarm.name
        }
        // Set once, so the date shown does not roll over at midnight while the screen stays open.
        binding.date.text = LocalDateTime.now().format(DateTimeFormatter.ofPattern("EEEE, dd. MMMM"))

        // Set up the unlock view once the view has been laid out
        view?.post {
            setupUnlock(alarm)
        }
    }

    private fun updateClock() {
        val is24 = is24HourFormat(requireContext())
        val dateTime = LocalDateTime.now()
        // In 12-hour mode "hh" turns 13:05 into 01:05, and the separate "a" label supplies PM.
        binding.time.text = dateTime.format(DateTimeFormatter.ofPattern(if (is24) "HH:mm" else "hh:mm"))
        binding.amPmLabel.visibility = if (is24) View.GONE else View.VISIBLE
        binding.amPmLabel.text = dateTime.format(DateTimeFormatter.ofPattern("a"))
    }

    private fun setupUnlock(alarm: Alarm) {
        if (preview) {
            binding.btnClose.setIconResource(R.drawable.ic_close, false)
            binding.btnClose.setOnClickListener { dismissAlarm(alarm) }
            binding.btnClose.visibility = View.VISIBLE
        }

        binding.challengesProgressBar.progressColor = resolveThemeColor(requireContext(), R.attr.colorPrimary)

        binding.unlockView.applyTheme(nightTheme)
        binding.unlockView.setListener(object : AlarmUnlockView.AlarmUnlockListener {
            // Resetting the slider cancels the snooze and unbinds from the service.
            override fun onReset() {
                viewModel.cancelSnooze(alarm)
                viewModel.unbindFromService(requireActivity() as AlarmSplashActivity)
            }

            override fun onSelected(action: SplashAction) {
                unlock(action, alarm)
            }
        })
    }


    /**
     * Countdown values arrive as milliseconds in the event's bundle under per-event keys; unlisted
     * events are ignored.
     */
    private fun handleEvent(event: UiEvent) {
        when (event) {
            UiEvent.CLOSE_VIEW -> finishScreen()
            UiEvent.AUTO_CLOSE_ENABLE -> binding.groupAutomaticClose.fadeToWithEnd()
            UiEvent.AUTO_CLOSE_UPDATE -> {
                val millis = event.data.getLong("arg_automatic_close_countdown_time")
                // Fading in on every update keeps the group visible even if the ENABLE event was
                // not received.
                binding.groupAutomaticClose.fadeToWithEnd()

                binding.valueAutomaticClose.text = formatMinutesSeconds(millis)
            }

            UiEvent.AUTO_CLOSE_FINISHED -> {
                binding.groupAutomaticClose.fadeOutWithEnd()
                // The automatic close ends the same way as a manual dismissal: close via the view
                // model, unbind, finish.
                dismissAlarm(alarm)
            }

            UiEvent.AUTO_SNOOZE_ENABLE -> binding.groupAutomaticSnooze.fadeToWithEnd()
            UiEvent.AUTO_SNOOZE_UPDATE -> {
                val millis = event.data.getLong("arg_automatic_snooze_countdown_time")
                binding.groupAutomaticSnooze.fadeToWithEnd()

                binding.valueAutomaticSnooze.text = formatMinutesSeconds(millis)
            }

            UiEvent.AUTO_SNOOZE_FINISHED -> {
                binding.groupAutomaticSnooze.fadeOutWithEnd()
                binding.unlockView.showSnoozed()
            }

            UiEvent.SNOOZE_PHASE -> {
                binding.groupAutomaticSnooze.fadeOutWithEnd()
                binding.unlockView.showSnoozed()
            }

            UiEvent.SNOOZE_PHASE_CANCELED -> {
                binding.challengesProgressBar.reset()
                // Canceled and finished snooze phases both clear challenge progress and return the
                // slider to its start after the snooze display hides.
                binding.unlockView.hideSnooze { binding.unlockView.resetPosition() }
            }

            UiEvent.SNOOZE_PHASE_UPDATE -> {
                val millis = event.data.getLong("arg_snooze_countdown_time")
                val millisTotal = event.data.getLong("arg_snooze_countdown_time_max")
                binding.unlockView.updateCountdown(millis, millisTotal)
            }

            UiEvent.SNOOZE_PHASE_FINISHED -> {
                binding.challengesProgressBar.reset()
                binding.unlockView.hideSnooze { binding.unlockView.resetPosition() }
            }
            else -> {}
        }
    }

    private fun finishScreen() {
        // Unbinds before finishing so the service connection is released before the activity goes
        // away.
        viewModel.unbindFromService(requireActivity() as AlarmSplashActivity)
        activity?.finish()
    }

    private fun dismissAlarm(alarm: Alarm) {
        viewModel.closeAlarm(alarm)
        finishScreen()
    }

    /**
     * Unlike dismissal this does not finish the activity; the screen stays up after unbinding.
     */
    private fun snoozeAlarm(alarm: Alarm) {
        viewModel.startSnoozePhase(alarm)
        viewModel.unbindFromService(requireActivity() as AlarmSplashActivity)
    }

    /**
     * The slider is reset and the view model told about the unlock attempt before challenges run;
     * the failure callback reports per action and returns the slider.
     */
    private fun unlock(action: SplashAction, alarm: Alarm) {
        binding.unlockView.resetSlider()
        viewModel.unlockAlarm(alarm)
        checkChallenges(alarm, action) {
            when (action) {
                SplashAction.CANCEL -> viewModel.unlockAlarmFailed(alarm)
                SplashAction.SNOOZE -> viewModel.unlockSnoozeFailed(alarm)
            }
            binding.unlockView.resetPosition()
        }
    }

    /**
     * The action picks which challenge list applies; success dismisses or snoozes, anything else
     * runs onFailed.
     */
    private fun checkChallenges(alarm: Alarm, action: SplashAction, onFailed: () -> Unit) {
        val challenges = when (action) {
            SplashAction.CANCEL -> alarm.auto.closeChallenges
            SplashAction.SNOOZE -> alarm.auto.snoozeChallenges
        }
        loadChallenges(challenges) { finished ->
            if (finished) {
                when (action) {
                    SplashAction.CANCEL -> dismissAlarm(alarm)
                    SplashAction.SNOOZE -> snoozeAlarm(alarm)
                }
            } else {
                onFailed.invoke()
            }
        }
    }

    /**
     * Challenges that cannot run are dropped: patterns failing isPatternChallenge, passwords
     * without one set, and detection types without all permissions; other types are kept.
     */
    private fun loadChallenges(unfilteredChallenges: List<Challenge>, onProgress: (Boolean) -> Unit) {
        // Counts finished challenges for the progress bar: with three challenges it advances to
        // 1/3, 2/3, then 3/3.
        var position  = 1
        val challenges = unfilteredChallenges.filter {
            when(it.type) {
                ChallengeType.PATTERN -> PatternChallengeView.Companion.isPatternChallenge(it)
                ChallengeType.PASSWORD -> PasswordChallengeView.hasPassword(it)
                ChallengeType.FACE_DETECTION,
                ChallengeType.SMILE_DETECTION,
                ChallengeType.EYES_DETECTION -> DetectionChallengeView.hasAllPermissions()
                else -> true
            }
        }
        // If filtering leaves nothing, success is reported at once and the action proceeds with no
        // challenge.
        if (challenges.isNotEmpty()) {
            binding.challengesContainer.visibility = View.VISIBLE
            binding.challengesProgressBar.visibility = View.VISIBLE
            // The same cleanup runs from the challenges timer's finish listener and from the
            // challenge view's progress listener, each passing its boolean result on.
            viewModel.startChallengesTimer(customChallengesFinishedListener = {
                binding.challengesProgressBar.visibility = View.GONE
                binding.challengesContainer.visibility = View.GONE
                binding.challengesProgressBar.reset()
                onProgress.invoke(it)
            })
            binding.challengeView.configure { view ->
                view.setLifecycleOwner(viewLifecycleOwner)
                view.setChallengeFinishedListener { binding.challengesProgressBar.setProgressAnimatedInt(position++, challenges.size) }
                view.setProgressListener {
                    binding.challengesProgressBar.visibility = View.GONE
                    binding.challengesContainer.visibility = View.GONE
                    binding.challengesProgressBar.reset()
                    onProgress.invoke(it)
                }
                view.setChallenges(challenges)
            }
        } else {
            onProgress.invoke(true)
        }
    }

    companion object {
        /**
         * Stores the keys read in onActivityCreated; the fragment needs these arguments to build
         * its UI.
         */
        fun newInstance(alarm: Alarm, preview: Boolean, nightTheme: Boolean): AlarmSplashFragment {
            val f = AlarmSplashFragment()
            f.arguments = Bundle().apply {
                putParcelable("alarm", alarm)
                putBoolean("preview", preview)
                putBoolean("night_theme" , nightTheme)
            }
            return f
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unbind in onPause; same activity cast requirement.
        viewModel.bindToService(requireActivity() as AlarmSplashActivity)
    }
}
