package app.firebase

import android.content.Context
import androidx.lifecycle.d0_2
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mk.awake.data.models.Clock
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.data.models.Timer
import com.mk.awake.util.RemoteComponent
import kotlinx.coroutines.tasks.await
import logging.AppLogger

/**
 * Every suspend method logs its failures and records them to Crashlytics, then returns them in its
 * Result instead of throwing.
 */
class FirebaseRepository(private val context: Context) {

    private var currentUser: UserSession? = null
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val errorLiveData = d0_2<Exception>()

    private val preferences: RemoteComponent = RemoteComponent.getInstance()

    suspend fun updateSleepProfile(profileValues: Map<String, Any?>): Result<Unit> {
        return runCatching<Unit> {
            // Dotted field paths update only the given keys inside the sleep profile
            val updateMap = profileValues.mapKeys { (key, _) -> "sleepProfile.$key" }
            getDocumentApp().update(updateMap).await()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    suspend fun updateClock(clock: Clock): Result<Unit> {
        return runCatching<Unit> {
            // Calling set without merge options replaces the whole stored document with the
            // clock's fields.
            getCollectionClocks().document(clock.id).set(clock).await()
            // The refresh runs only after the write has completed. A failed write throws first, so
            // the refresh is skipped.
            preferences.updateClocks()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    suspend fun deleteClock(clock: Clock): Result<Unit> {
        return runCatching<Unit> {
            getCollectionClocks().document(clock.id).delete().await()
            preferences.updateClocks()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    fun getStopwatchesLiveData(): d0_2<List<Stopwatch>> {
        val liveData = d0_2<List<Stopwatch>>().apply {
            // Each call attaches another snapshot listener and returns a new LiveData fed only by
            // that listener.
            getCollectionStopwatches().addSnapshotListener { snapshot, exception ->
                onStopwatchesSnapshot(this@FirebaseRepository, this, snapshot, exception)
            }
        }
        return liveData
    }

    suspend fun deleteStopwatch(stopwatch: Stopwatch): Result<Unit> {
        return runCatching<Unit> {
            getCollectionStopwatches().document(stopwatch.id).delete().await()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    suspend fun deleteAllStopwatches(): Result<Unit> {
        return runCatching<Unit> {
            val stopwatchesResult = getStopwatches()
            val stopwatches = stopwatchesResult.getOrNull()
            // Each deleteStopwatch call catches its own failure, so one failed delete neither
            // stops the loop nor fails this result. If fetching the list fails, nothing is deleted
            // and success is still returned.
            stopwatches?.forEach { stopwatch -> deleteStopwatch(stopwatch) }
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    fun getTimersLiveData(): d0_2<List<Timer>> {
        val liveData = d0_2<List<Timer>>().apply {
            getCollectionTimers().addSnapshotListener { snapshot, exception ->
                onTimersTemplatesSnapshot(this@FirebaseRepository, this, snapshot, exception)
            }
        }
        return liveData
    }

    suspend fun updateTimer(id: String, keyValues: Map<String, Any?>): Result<Unit> {
        return runCatching<Unit> {
            // A Firestore update changes only the given keys, and it fails if the document does
            // not exist.
            getCollectionTimers().document(id).update(keyValues).await()
            preferences.updateTimers()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    suspend fun deleteBedTime(bedTimeId: String): Result<Unit> {
        return runCatching<Unit> {
            getCollectionBedTimes().document(bedTimeId).delete().await()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    companion object
}
