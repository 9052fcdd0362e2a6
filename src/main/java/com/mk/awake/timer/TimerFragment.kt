/*
 * Shows one timer, picked by the navigation argument, from the activity-scoped view model's timer
 * list and keeps the screen in step with it. Every emission of the list rebinds the views, and the
 * fragment navigates up once the timer is no longer in the list. Tapping the screen pauses,
 * resumes or deletes the timer according to its status, and the plus and minus buttons move it by
 * a step read from preferences. Each bind replaces one coroutine that repaints the elapsed text
 * and dial every 50 ms while the view is started.
 */
package com.mk.awake.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import databinding.FragmentTimerBinding
import app.theme.DateTimeUtils
import app.theme.formatDurationHms
import app.theme.PreferenceStore
import app.theme.tintMenuIcons
import prefs.PrefKeys
import prefs.PremiumUtils
import com.mk.awake.R
import com.mk.awake.data.models.Timer
import com.mk.awake.timers.TimersViewModel
import com.mk.awake.util.TaskState
import com.mk.awake.util.buildTimerState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class TimerFragment : TimerFragmentBase() {

    private lateinit var binding: FragmentTimerBinding
    /**
     * The single repaint loop. It is cancelled before a new one starts, so only the latest timer
     * snapshot is drawn.
     */
    private var timerJob: Job? = null
    private var menu: Menu? = null
    private val viewModel: TimersViewModel by activityViewModels()
    private val navArgs: TimerFragmentArgs by navArgs()
    /**
     * Read from the arguments once, on first use, and then reused by every click handler and the
     * observer.
     */
    private val timerId by lazy { navArgs.timerId }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentTimerBinding.inflate(inflater, container, false)
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_view, menu)
        this.menu = menu
        menu.findItem(R.id.cancel).isVisible = true
        tintMenuIcons(menu, requireContext())
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> findNavController().navigateUp()
            R.id.cancel -> {
                // Deletes first, then leaves through exitTimer so the repaint loop stops before
                // the screen goes away.
                viewModel.deleteTimer(timerId)
                exitTimer()
            }
        }
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One value drives both the step label and the amount the buttons add or remove. If no
        // preference is stored, PremiumUtils supplies the default.
        val timeStepDuration = PreferenceStore.getLongPref(PrefKeys.TIMER_CHANGE_DURATION, PremiumUtils.getTimerChangeDuration())
        binding.step.text = DateTimeUtils.formatMinutesSeconds(timeStepDuration)
        binding.progress.setProgressEnabled(true)
        binding.increase.setOnClickListener {
            viewModel.addTime(timerId, timeStepDuration)
        }
        binding.decrease.setOnClickListener {
            // The same step negated, so a 60000 step subtracts 60000.
            viewModel.addTime(timerId, -timeStepDuration)
        }
        viewModel.timers.observe(viewLifecycleOwner) { timers ->
            val timer = timers.firstOrNull { it.id == timerId }
            if (timer != null) {
                bindTimer(timer)
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun exitTimer() {
        timerJob?.cancel()
        findNavController().navigateUp()
    }

    private fun bindTimer(timer: Timer) = with(binding) {
        title.text = timer.title
        desc.text = timer.desc
        title.isVisible = !timer.title.isNullOrEmpty()
        desc.isVisible = !timer.desc.isNullOrEmpty()
        // The listener captures this snapshot. Its status is changed locally before the view model
        // call, so a second tap before the list re-emits acts on the new state, and the repaint
        // loop's prefix check sees it at once.
        root.setOnClickListener {
            when (timer.status) {
                TaskState.FINISHED -> {
                    timer.status = TaskState.INACTIVE
                    viewModel.deleteTimer(timer.id)
                }

                TaskState.RUNNING -> {
                    timer.status = TaskState.PAUSED
                    viewModel.pauseTimer(timer.id)
                }

                TaskState.PAUSED -> {
                    timer.status = TaskState.RUNNING
                    viewModel.resumeTimer(timer.id)
                }

                else -> Unit
            }
        }
        // Without this, every list emission would add another 50 ms loop drawing an older
        // snapshot.
        timerJob?.cancel()
        // Refresh the elapsed time and progress every 50 ms
        timerJob = lifecycleScope.launchWhenStarted {
            while (true) {
                withContext(Dispatchers.Main) { updateProgress(timer) }
                delay(50)
            }
        }
    }

    private fun updateProgress(timer: Timer) {
        val prefix = if (timer.status == TaskState.FINISHED) "- " else ""
        // The elapsed text and the progress come from separate buildTimerState calls, the second
        // with textFormat set.
        val elapsed = prefix + formatDurationHms(timer.buildTimerState().durationElapsed)
        binding.elapsed.text = elapsed
        val progress = timer.buildTimerState(textFormat = true).progress
        // The dial shows the remaining share as a fraction of a full turn: a progress of 0.25
        // sets it to 0.75.
        binding.progress.setProgress(1f - progress)
    }

    companion object
}
