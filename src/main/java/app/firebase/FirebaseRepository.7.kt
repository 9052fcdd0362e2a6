package app.firebase

import android.content.Context
import androidx.lifecycle.d0_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mk.awake.data.models.App
import com.mk.awake.data.models.Automation
import com.mk.awake.data.models.Challenge
import com.mk.awake.data.models.Clock
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.data.models.Timer
import com.mk.awake.util.RemoteComponent
import kotlinx.coroutines.tasks.await
import logging.AppLogger

/**
 * Handles saving & fetching certain data from firebase
 */
class FirebaseRepository(
    private val context: Context,
    private val remoteComponent: RemoteComponent,
    private val auth: FirebaseAuth,
    private val exceptions: d0_2<Exception>
) {
    private lateinit var listener: RepositoryListener

    /**
     * For example, "com.mk.awake" gives "awake".
     */
    companion object {
        // Last segment of the application id
        private val APP_NAME = "com.mk.awake".split(".").last()
    }

    /**
     * Save a clock
     */
    suspend fun saveClock(clock: Clock) = runCatching {
        val alarmCollection = getCollectionClocks().add(clock).await()
        // Runs only after the add succeeded; a failed add skips it.
        remoteComponent.updateClocks()
        alarmCollection.id
    }.onFailure {
        // Failures are logged and recorded here, then returned inside the Result, so callers must
        // check it.
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Fetch the sleep profile together with its bed times
     *
     * @return sleep profile
     */
    suspend fun getSleepProfileWithBedTimes() = runCatching {
        val querySnapshot = getDocumentApp().get().await()
        val app = querySnapshot?.toObject(App::class.java)
        // A missing document or an absent profile yields a default SleepProfile rather than a
        // failure.
        val sleepProfile = app?.sleepProfile ?: SleepProfile()
        // A failed bed-time fetch is ignored, and the profile is returned without bed times.
        fetchBedTimes().onSuccess {
            sleepProfile.bedTimes = it
        }
        sleepProfile
    }.onFailure {
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Save a stopwatch
     */
    suspend fun saveStopwatch(stopwatch: Stopwatch) = runCatching {
        val stopwatchCollection = getCollectionStopwatches().add(stopwatch).await()
        stopwatchCollection.id
    }.onFailure {
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Update alarm fields
     */
    suspend fun setAlarmAutomation(alarmId: String, automation: Automation) = runCatching {
        getCollectionAlarms()
            .document(alarmId)
            .update("auto", automation)
            .await()
        Unit
    }.onFailure {
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Update alarm fields
     */
    suspend fun setAlarmCloseChallenges(alarmId: String, closeChallenges: List<Challenge>) = runCatching {
        getCollectionAlarms()
            .document(alarmId)
            .update("auto.closeChallenges", closeChallenges)
            .await()
        Unit
    }.onFailure {
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * @return timers list
     */
    suspend fun getTimers() = runCatching {
        val alarmQuerySnapshot = getCollectionTimers().get().await()
        val timerList = alarmQuerySnapshot?.toObjects(Timer::class.java)
        // toObjects keeps document order, so each index matches its snapshot; the document id is
        // copied in here because it is not a field of the stored data, and timers would otherwise
        // lack it.
        alarmQuerySnapshot?.withIndex()?.forEach { (index, snapshot) ->
            timerList?.get(index)?.id = snapshot.id
        }
        timerList ?: emptyList()
    }.onFailure {
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Update alarm fields
     */
    suspend fun setAlarmDates(alarmId: String, dates: List<String>): Result<Unit> = runCatching {
        getCollectionAlarms()
            .document(alarmId)
            .update("dates", dates)
            .await()
        Unit
    }.onFailure {
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }
}
