/*
 * Backs the screen for one bed time, picked by bedtimeId, inside the sleep profile.
 * observeSleepProfile caches each profile the repository emits, and the sound setters, playSound
 * and showCountDown all read that cache, so they need at least one emission first. Writes go to
 * the repository on a background dispatcher. Changes that affect timing (reminder time, bed-time
 * time, deletion) then call rescheduleBedTimes. A cancellable countdown job posts the remaining
 * time to countDownText; leaving the home settings page cancels it and clears the text.
 */
package com.mk.awake.bed_time

import android.app.Application
import android.content.Context
import android.text.format.DateUtils
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.firebase.FirebaseRepository
import app.sound.SoundService
import app.sound.AlarmCategory
import app.theme.DateTimeUtils
import app.theme.LiveDataHolder
import com.mk.awake.data.models.Sound
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.sleep_mode.service.SleepModeReceiver
import com.mk.awake.util.BedTimeSettingsPage
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import model.MusicItem
import schedule.BedTimeScheduler
import schedule.AlarmScheduler3
import timber.log.Timber

class BedTimeViewModel(
    private val ctx: Application,
    val repo: FirebaseRepository,
    private val scheduler: BedTimeScheduler,
    private val soundService: SoundService,
    private val ioDispatcher: CoroutineDispatcher
) : ViewModel() {

    private var settingsPage: BedTimeSettingsPage = BedTimeSettingsPage.HOME
    private var countDownJob: Job? = null

    /**
     * Assigned only inside the observer in observeSleepProfile; reading it before the first
     * emission throws UninitializedPropertyAccessException.
     */
    private lateinit var sleepProfile: SleepProfile
    /**
     * Must be set before setTime, showCountDown or deleteBedTime, which all look up or write this
     * bed time.
     */
    lateinit var bedtimeId: String
    val countDownText = LiveDataHolder<String?>()
    val dismissEvents = LiveDataHolder<Void>()



    fun observeSleepProfile(lifecycleOwner: LifecycleOwner, listener: (SleepProfile) -> Unit) {
        repo.observeSleepProfileLive().observe(lifecycleOwner) { profile ->
            sleepProfile = profile
            listener(profile)
        }
    }



    fun updateDod(dod: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            repo.updateSleepProfile(
                updates = mapOf("dod" to dod)
            )
        }
    }

    fun updateReminderTime(reminderTime: Long?) {
        viewModelScope.launch(ioDispatcher) {
            repo.updateSleepProfile(
                updates = mapOf("reminderTime" to reminderTime)
            )
            // Runs after updateSleepProfile returns in the same coroutine, so rescheduling always
            // follows the write.
            scheduler.rescheduleBedTimes()
        }
    }

    fun playSound(volume: Int) {
        soundService.setStreamType(AlarmCategory.MUSIC)
        soundService.setSound(sleepProfile.sound)
        // Playback starts only from the volume listener, after the new volume has been applied.
        soundService.setVolumeWithListener(volume) {
            it.startPlayback(6000, true)
        }
    }

    fun updateIncrOrDecrTime(time: Long) {
        // This is the sound object held by the cached profile, so the change also edits the cache
        // in place before it is saved.
        val sound = sleepProfile.sound
        sound.incrOrDecrTime = time
        saveSound(sound)
    }

    fun setSettingsPage(page: BedTimeSettingsPage) {
        this.settingsPage = page
        if (page != BedTimeSettingsPage.HOME) {
            cancelCountDown()
            // Posting null clears any countdown text still shown from the home page.
            this.countDownText.postValue(null)
        }
    }

    fun setSoundOn(state: Boolean) {
        val sound = sleepProfile.sound
        sound.on = state
        saveSound(sound)
    }

    fun setTime(time: Long) {
        // The picker gives the picked time as epoch milliseconds in the device zone; the bed time
        // stores that local time as an ISO date-time on today's date.
        val picked = Instant.ofEpochMilli(time).atZone(ZoneId.systemDefault())
        val timeIso = DateTimeUtils.dateTimeToIso(LocalDate.now().atTime(picked.hour, picked.minute))
        viewModelScope.launch(Dispatchers.IO) {
            repo.updateBedTime(bedtimeId, mapOf("time" to timeIso)).onSuccess {
                scheduler.rescheduleBedTimes()
            }
        }
    }

    fun setVolume(volume: Int) {
        val sound = sleepProfile.sound
        sound.volume = volume
        saveSound(sound)
    }

    fun showCountDown() {
        // Cancels any earlier loop so that only one job posts to countDownText.
        countDownJob?.cancel()
        countDownJob = viewModelScope.launch(Dispatchers.IO) {
            // first throws NoSuchElementException inside the coroutine when no bed time has
            // bedtimeId.
            val time = sleepProfile.bedTimes.first { it.id == bedtimeId }
            // A copy of the profile holding only this bed time, so the schedule is built from it
            // alone.
            var week = sleepProfile.copy(bedTimes = mutableListOf(time))
            var bt = AlarmScheduler3.buildSleepSchedule(week)?.bedTimes?.firstOrNull()

            // Keeps refreshing until the job is cancelled
            while (bt != null) {
                // bt is rebuilt once its time has passed, so a non-null bt loops until cancellation
                // or until no bed time is left, and a null bt posts null at once.
                if (bt.timeUntilExecution <= 0) bt = AlarmScheduler3.buildSleepSchedule(week)?.bedTimes?.firstOrNull() ?: break
                val diff = bt.timeUntilExecution
                val countDownText = DateTimeUtils.formatDurationSpans(diff, false).toString()
                this@BedTimeViewModel.countDownText.postValue(countDownText)
                // Half a second (500 ms), so the text refreshes about twice per second.
                delay(DateUtils.SECOND_IN_MILLIS / 2)
            }

            // Reached after the break or when no bed time was built. Cancellation throws from
            // delay, so a cancelled job never posts here.
            this@BedTimeViewModel.countDownText.postValue(null)
        }
    }

    fun enableSleepMode(ctx: Context) {
        SleepModeReceiver.companion.sendSleepNowBroadcast(ctx, true, false)
    }

    fun stopPlaybackIfPlaying() {
        if (soundService.isPlaying())
            soundService.stopPlayback()
    }

    fun onMusicSelected(music: ArrayList<MusicItem>) {
        Timber.d("music: $music")

        // Only the first selected item is used; an empty list saves the sound unchanged.
        val m = music.firstOrNull()
        val sound = sleepProfile.sound
        if (m != null) {
            sound.source.covers = m.covers
            sound.source.name = m.name
            sound.source.desc = m.desc
            sound.source.uri = m.uri
            sound.source.type = m.type
        }

        saveSound(sound)
    }

    fun cancelCountDown() {
        countDownJob?.cancel()
        // Clearing the reference makes a second call a no-op.
        countDownJob = null
    }

    private fun saveSound(sound: Sound) {
        viewModelScope.launch(ioDispatcher) {
            repo.setSleepProfileSound(sound)
        }
    }

    fun deleteBedTime() {
        viewModelScope.launch(ioDispatcher) {
            // Bed times are rescheduled only when the delete succeeds; a failed result leaves the
            // schedule as it was.
            repo.deleteBedTime(bedtimeId).onSuccess {
                scheduler.rescheduleBedTimes()
            }
        }
    }

}
