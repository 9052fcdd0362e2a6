/*
 * Backs an alarm's settings screen by holding one alarm loaded from the repository and sending
 * each edit of its dates, days, time, sound, automation, vibration and challenges to the
 * repository on the IO dispatcher. Edits that change when the alarm fires cancel it in the
 * scheduler, store the new value and schedule it again, in that order. observeAlarm must deliver a
 * non-null alarm before any method that reads currentAlarm, because that lateinit field throws if
 * it is read while unset. A separate countdown coroutine posts the time left until the next ring
 * to countDownText once a second. Dates are stored as ISO date strings, either one day or a
 * "start:end" range.
 */
package com.mk.awake.alarm

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.theme.DateTimeUtils
import app.theme.LiveDataHolder
import com.mk.awake.alarm_splash.service.AlarmSplashReceiver
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.Automation
import com.mk.awake.data.models.Challenge
import com.mk.awake.data.models.Sound
import com.mk.awake.data.models.Vibration
import com.mk.awake.util.AlarmSettingsPage
import com.mk.awake.util.ChallengeType
import app.firebase.Analytics
import app.firebase.FirebaseRepository
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import model.MusicItem
import schedule.AlarmSchedule
import schedule.AlarmScheduler
import schedule.AlarmScheduler3
import kotlinx.coroutines.Dispatchers
import app.sound.SoundService

/**
 * Reads the calendar's instant in the calendar's own time zone, so the day is the one the calendar
 * shows rather than the UTC day.
 */
private fun Calendar.toLocalDate(): LocalDate =
    LocalDateTime.ofInstant(toInstant(), timeZone.toZoneId()).toLocalDate()

class AlarmViewModel(
    private val ctx: Application,
    val repo: FirebaseRepository,
    private val scheduler: AlarmScheduler,
    private val soundService: SoundService,
    private val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    companion object {
        /**
         * Milliseconds between countdown refreshes.
         */
        private const val TIME_UPDATES = 1000L
    }

    // Set only by observeAlarm's observer when it receives a non-null alarm.
    private lateinit var currentAlarm: Alarm
    private var countDownJob: Job? = null
    // setDays replaces this parent job to drop a pending write that has not run yet.
    private var setDaysJob = Job()

    val errorMessage = LiveDataHolder<String?>()
    val countDownText = LiveDataHolder<String?>()
    private var settingsPage = AlarmSettingsPage.HOME

    fun startCountDown(alarm: Alarm) {
        // Only one countdown loop runs at a time; a new call stops the previous loop first.
        countDownJob?.cancel()
        // sched is rebuilt once its time has passed, so the loop runs until the job is cancelled
        // or no schedule can be built. The clear at the end runs only when no schedule could be
        // built.
        countDownJob = viewModelScope.launch(Dispatchers.Default) {
            // Only the first schedule built for this single alarm is used; it is null when no
            // schedule can be built.
            var sched: AlarmSchedule? =
                AlarmScheduler3.buildAlarmSchedule(listOf(alarm))?.onAlarms?.firstOrNull()
            while (sched != null) {
                //refresh every 1 sec
                if (sched.timeUntilExecution() > 0) {
                    countDownText.postValue(
                        DateTimeUtils.formatDurationSpans(
                            sched.timeUntilExecution(), false
                        ).toString()
                    )
                } else {
                    sched = AlarmScheduler3.buildAlarmSchedule(listOf(alarm))?.onAlarms?.firstOrNull()
                }

                delay(TIME_UPDATES)
            }

            countDownText.postValue(null)
        }
    }

    // Only stops the loop; the last posted text stays until something posts null, as
    // setSettingsPage does.
    fun cancelCountDown() {
        countDownJob?.cancel()
        countDownJob = null
    }

    fun observeAlarm(lifecycleOwner: LifecycleOwner, id: String?, listener: (Alarm) -> Unit) {
        // With a null id no observer is registered and the listener is never called.
        if (id == null) return

        val liveData = repo.getAlarm(id)

        liveData.observe(lifecycleOwner) { newAlarm ->
            newAlarm?.let {
                currentAlarm = it

                // Keeps the sound service on the alarm's current sound, so previewSound plays what
                // is stored.
                soundService.setSound(currentAlarm.sound)
            }

            // Called for every emission from the repository, after currentAlarm has been updated.
            listener(newAlarm)
        }
    }

    // Clears only the stored dates; currentAlarm.dates and the scheduler are left unchanged.
    fun deleteDates(){
        viewModelScope.launch(ioDispatcher) {
            repo.setAlarmDates(currentAlarm!!.id, null)
        }
    }

    // Removes the date entry at index iDate; an index past the end leaves the list unchanged, but
    // it is still stored again and the alarm is rescheduled.
    fun onDeleteDate(iDate:Int){
        viewModelScope.launch(ioDispatcher) {
            // Cancelled while the alarm still holds its old dates.
            scheduler.cancelAlarm(currentAlarm)
            val alarmD = currentAlarm
            val datesD = if(alarmD.dates==null) null else alarmD.dates!!.toMutableList()
            if(datesD !=null && datesD.size>iDate)
                datesD?.removeAt(iDate)
            // alarmD is the same object as currentAlarm, so this also updates the alarm held here.
            alarmD.dates = datesD;

            repo.setAlarmDates(currentAlarm.id, alarmD.dates)

            scheduler.scheduleAlarm(alarmD)
        }
    }

    // Expands the stored entries into single days, with today always first; duplicates, including
    // a second copy of today, are kept.
    fun getAlarmDates():Array<LocalDate>{
        val datesString: List<String> = currentAlarm.dates ?: listOf()

        val dates:MutableList<LocalDate> = mutableListOf<LocalDate>()
        dates.add(LocalDate.now())

        for(dateString in datesString) {

            if(dateString.contains(":")){
                val v = dateString.split(":")
                val dStart = LocalDate.parse(v[0])
                val dEnd = LocalDate.parse(v[1])
                // DAYS.between excludes the end day, so the loop runs to days inclusive; a range
                // from a start to two days later adds three days, and an end before the start adds
                // none.
                val days = ChronoUnit.DAYS.between(dStart,dEnd).toInt()
                for(d in 0 until days+1){
                    dates.add(dStart.plusDays(d.toLong()))
                }
            } else {
                val d = LocalDate.parse(dateString)
                dates.add(d)
            }
        }

        return dates.toTypedArray()
    }

    // Adds one new day or range to the stored entries, sorts them by start day and writes the
    // whole list back.
    fun saveDates(dateStart:Calendar, dateEnd:Calendar?) {
        val datesString: List<String> = currentAlarm.dates ?: listOf()

        val dates = mutableListOf<Pair<LocalDate?, LocalDate?>>()

        for(dateString in datesString){
            if(dateString.contains(":")){
                val v = dateString.split(":")
                val dStart = LocalDate.parse(v[0])
                val dEnd = LocalDate.parse(v[1])

                dates.add(Pair(dStart, dEnd))
            } else {
                val d = LocalDate.parse(dateString)
                dates.add(Pair(d, null))
            }
        }

        // A null dateEnd stores a single day with no range.
        if(dateEnd == null){
            dates.add(Pair(dateStart.toLocalDate(), null))
        } else {
            dates.add(Pair(dateStart.toLocalDate(), dateEnd?.toLocalDate()))
        }

        // sortBy is stable, so entries with the same start keep their order; overlapping or
        // repeated entries are not merged.
        dates.sortBy { date -> date.first }

        // Turns each pair back into the stored form: "start" for a single day, "start:end" for a
        // range.
        val datesPair = dates.map { date ->
            if(date.second==null){
                date.first!!.format(DateTimeFormatter.ISO_DATE)
            } else {
                "${date.first!!.format(DateTimeFormatter.ISO_DATE)}:${date.second!!.format(DateTimeFormatter.ISO_DATE)}"
            }
        }

        viewModelScope.launch(ioDispatcher) {
            // Cancelled with the old dates before the new list is stored.
            scheduler.cancelAlarm(currentAlarm)

            repo.setAlarmDates(currentAlarm.id, datesPair)
            // The held alarm gets the new dates only after the store call returns, so the
            // reschedule that follows uses them.
            currentAlarm.dates = datesPair;

            scheduler.scheduleAlarm(currentAlarm)
        }
    }

    // Stores the whole automation object, not a single field.
    fun setAutomation(automation: Automation){
        viewModelScope.launch(ioDispatcher) {
            repo.setAlarmAutomation(currentAlarm.id, automation)
        }
    }

    // Stores the whole sound object.
    private fun setSound(sound: Sound){
        viewModelScope.launch(ioDispatcher) {
            repo.setAlarmSound(currentAlarm.id, sound)
        }
    }

    fun setEnabled(enabled: Boolean) {
        // Runs on the caller's thread with no coroutine, unlike most setters here.
        repo.setAlarmOnce(currentAlarm.id, enabled)
    }

    // This setter and the ones below change the object held by currentAlarm in place and then
    // store the whole object, so the held alarm shows the change before the write finishes.
    fun setCloseApp(value:String?=null){
        val auto = currentAlarm.auto
        auto.closeApp = value
        setAutomation(auto)
    }

    fun setCloseAutoTime(value:Long){
        val auto = currentAlarm.auto
        auto.closeAutoTime = value
        setAutomation(auto)
    }

    fun setSnoozeTime(value:Long){
        val auto = currentAlarm.auto
        auto.snoozeTime = value
        setAutomation(auto)
    }

    fun setSnoozeAutoTime(value:Long){
        val auto = currentAlarm.auto
        auto.snoozeAutoTime = value
        setAutomation(auto)
    }

    fun setVolume(value:Int){
        val sound = currentAlarm.sound
        sound.volume = value
        setSound(sound)
    }

    fun setSoundOn(value:Boolean){
        val sound = currentAlarm.sound
        sound.on = value
        setSound(sound)
    }

    fun setIncrOrDecrVolume(value:Boolean){
        val sound = currentAlarm.sound
        sound.incrOrDecrVolume = value
        setSound(sound)
    }

    fun setIncrOrDecrTime(value:Long){
        val sound = currentAlarm.sound
        sound.incrOrDecrTime = value
        setSound(sound)
    }



    fun setDays(alarm: Alarm, days: String) {
        // A Job() parent stays active until it is cancelled, so each call cancels the pending
        // write and starts with a fresh job.
        if (setDaysJob.isActive) {
            setDaysJob.cancel()
            setDaysJob = Job()
        }
        viewModelScope.launch(setDaysJob + ioDispatcher) {
            // Calls within one second replace each other, so only the last days string in a burst
            // is stored.
            delay(1000)

                // The alarm is cancelled and rescheduled only when the days were stored.
                if (repo.setAlarmDays(alarm.id, days).isSuccess) {
                    scheduler.cancelAlarm(alarm)
                    scheduler.scheduleAlarm(alarm)
                }

        }
    }

    fun setVibration(vibration: Vibration) {
        viewModelScope.launch(ioDispatcher) {
            repo.setAlarmVibration(currentAlarm.id, vibration)
        }
    }

    // Cancels, stores the time and schedules again using the same alarm object that the caller
    // passed in.
    fun setTime(alarm: Alarm, time: String) {
        viewModelScope.launch(ioDispatcher) {

            scheduler.cancelAlarm(alarm)

            repo.setAlarmTime(alarm.id, time)

            scheduler.scheduleAlarm(alarm)
        }
    }

    fun setSettingsPage(value: AlarmSettingsPage) {
        settingsPage = value

        // Leaving the home page stops the countdown and clears its text; coming back to home does
        // not restart it.
        if(settingsPage != AlarmSettingsPage.HOME) {
            cancelCountDown()
            countDownText.postValue(null);
        }
    }

    // Copies the source fields of the first music item onto the alarm's stored sound; an empty
    // list stores the sound unchanged, and a failed read stops before any write.
    fun addContent(id:String, music:ArrayList<MusicItem>){
        AppLogger.log("music: $music")

        viewModelScope.launch(ioDispatcher) {
            val s = repo.getAlarmSound(id).getOrNull() ?: return@launch

            music.firstOrNull()?.let { c ->
                s.source.covers = c.covers
                s.source.name = c.name
                s.source.desc = c.desc
                s.source.uri = c.uri
                s.source.type = c.type
            }
            repo.setAlarmSound(id, s)
        }
    }

    fun showAlarmSplash(ctx: Context) {
        AlarmSplashReceiver.sendAlarmBroadcast(ctx, currentAlarm, true)
    }

    // Scheduler cancellation runs only if the delete succeeds, and it cancels currentAlarm.
    fun deleteAlarm(alarmId:String) {
        viewModelScope.launch(ioDispatcher) {
            if (repo.deleteAlarm(alarmId).isSuccess) {
                scheduler.cancelAlarm(currentAlarm)
            }
        }
    }

    fun previewSound(maxProgress: Int) {
        // Playback of the six-second preview starts only from the service's callback, after the
        // volume has been set.
        soundService.setVolumeWithListener(maxProgress) {
            it.startPlayback(6000L, true)
        }
    }

    fun removeChallenge(challenge: Challenge, enabled: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            // true removes the challenge from the close challenges, false from the snooze
            // challenges.
            if(enabled)
                repo.removeAlarmCloseChallenge(currentAlarm.id, challenge)
            else
                repo.removeAlarmSnoozeChallenge(currentAlarm.id, challenge)
        }
    }

    fun stopSound() {
        soundService.stopPlayback()
    }

    fun rename(newName: String) {
        repo.renameAlarm(currentAlarm.id, newName)
    }

    // forClose picks the list; the challenges are stored in the order given.
    fun updateChallengesOrder(challengesInNewOrder: List<Challenge>, forClose: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            if(forClose) {
                val newList = ArrayList(challengesInNewOrder)
                repo.setAlarmCloseChallenges(currentAlarm.id, newList)
            } else {
                val newList = ArrayList(challengesInNewOrder)
                repo.setAlarmSnoozeChallenges(currentAlarm.id, newList)
            }
        }
    }

    // Same order as saveDates: cancel, store, update the held alarm, schedule again with the new
    // on state.
    fun updateEnabled(enabled: Boolean) {
        viewModelScope.launch(ioDispatcher) {
            scheduler.cancelAlarm(currentAlarm)

            repo.updateAlarmEnabled(currentAlarm.id, enabled)
            currentAlarm.on = enabled

            scheduler.scheduleAlarm(currentAlarm)
        }
    }

    fun addCancelChallenge(challenges: List<String>?) {
        viewModelScope.launch(ioDispatcher) {
            // valueOf throws for an unknown name while mapping, before any challenge is added; a
            // null list returns without changes.
            val types = challenges?.map { ChallengeType.valueOf(it) } ?: return@launch

            // Each type builds a new challenge, which is added to the close challenges and logged
            // on its own.
            for(c in types) {
                repo.addAlarmCloseChallenge(currentAlarm.id, c.buildChallenge())

                Analytics.logChallengeCancelled(c)
            }
        }
    }

    fun addSnoozeChallenge(challenges: List<String>?) {
        viewModelScope.launch(ioDispatcher) {
            // Same steps as addCancelChallenge, but for the snooze challenges and the snooze
            // analytics event.
            val types = challenges?.map { ChallengeType.valueOf(it) } ?: return@launch

            for(c in types) {
                repo.addAlarmSnoozeChallenge(currentAlarm.id, c.buildChallenge())
                Analytics.logChallengeSnoozed(c)
            }
        }
    }
}
