package app.firebase

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.theme.DateTimeUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FieldValue
import com.mk.awake.data.models.Challenge
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.data.models.Timer
import com.mk.awake.util.RemoteComponent
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class FirebaseRepository(private val context: Context) {
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private var listener: AuthCallback? = null
    private val errorLiveData = MutableLiveData<Exception>()
    private val preferences: RemoteComponent = RemoteComponent()

    companion object

    suspend fun updateAlarmEnabled(alarmId: String, enabled: Boolean): Result<Unit> {
        return try {
            getCollectionAlarms().document(alarmId)
                .update("on", enabled)
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * arrayUnion adds the challenge only if no equal element is already in the array, so repeating
     * the call is harmless.
     */
    suspend fun addAlarmCloseChallenge(alarmId: String, challenge: Challenge) : Result<Unit> {
        return try {
            getCollectionAlarms().document(alarmId)
                .update(
                    "auto.closeChallenges",
                    FieldValue.arrayUnion(challenge)
                )
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Firestore update fails if the alarm document does not exist; a dotted field such as
     * "auto.closeChallenges" addresses a nested field.
     */
    suspend fun updateAlarmField(alarmId: String, field: String, value: Any): Result<Unit> {
        return try {
            getCollectionAlarms().document(alarmId)
                .update(field, value)
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    suspend fun addAlarmSnoozeChallenge(alarmId: String, challenge: Challenge) : Result<Unit> {
        return try {
            getCollectionAlarms().document(alarmId)
                .update(
                    "auto.snoozeChallenges",
                    FieldValue.arrayUnion(challenge)
                )
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Each call registers its own snapshot listener and returns a new LiveData; the registration
     * is not kept here.
     */
    fun observeSleepProfile(): MutableLiveData<SleepProfile> {
        val sleepProfileLiveData = MutableLiveData<SleepProfile>()

        getDocumentApp()
            .addSnapshotListener { snapshot, e ->
                onSleepProfileSnapshot(sleepProfileLiveData, snapshot, e)
            }

        return sleepProfileLiveData
    }

    /**
     * Not awaited, so success only means the update was issued; a failure of the write itself does
     * not reach this catch.
     */
    fun renameAlarm(alarmId: String, name: String): Result<Unit> {
        return try {
            getCollectionAlarms().document(alarmId)
                .update("name", name)
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    fun setListener(listener: AuthCallback) {
        this.listener = listener
    }

    /**
     * Like renameAlarm, this is not awaited: the result reflects issuing the write, not storing
     * it.
     */
    fun markAsRated() : Result<Unit> {
        return try {
            // Stores the time of rating as an ISO string rather than a boolean flag.
            getDocumentApp().update("rated", DateTimeUtils.nowIso())
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Firestore generates the document id; callers get it back to reference the timer later.
     */
    suspend fun addTimer(timer: Timer): Result<String> {
        return try {
            val documentReference = getCollectionTimers().add(timer).await()
            Result.success(documentReference.id)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    fun observeSleepProfileLive(): MutableLiveData<SleepProfile> {
        val sleepProfileLiveData = MutableLiveData<SleepProfile>()

        getDocumentApp()
            .addSnapshotListener { snapshot, e ->
                onAppSnapshot(sleepProfileLiveData, snapshot, e)
            }

        return sleepProfileLiveData
    }

    /**
     * All entries in keyValues are written in one update, so they apply together or not at all.
     */
    suspend fun updateBedTime(bedTimeId: String, keyValues: Map<String, Any>): Result<Unit> {
        return try {
            getCollectionBedTimes().document(bedTimeId)
                .update(keyValues)
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Deleting an id that has no document still completes without error.
     */
    suspend fun deleteAlarm(alarmId: String): Result<Unit> {
        return try {
            getCollectionAlarms().document(alarmId)
                .delete()
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }
}
