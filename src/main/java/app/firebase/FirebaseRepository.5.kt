package app.firebase

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.App
import com.mk.awake.data.models.BedTime
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.data.models.Sound
import com.mk.awake.util.AccountType
import com.mk.awake.util.RemoteComponent
import java.time.LocalDateTime
import kotlinx.coroutines.tasks.await

class FirebaseRepository(
    private val context: Context,
    private val preferences: RemoteComponent,
    private val auth: FirebaseAuth,
    private val errorLiveData: MutableLiveData<Exception>
) {

    private var listener: AuthCallback? = null

    fun getAutoCreatedAlarms(): MutableLiveData<List<Alarm>> {
        val liveData = MutableLiveData<List<Alarm>>()

        // Each call registers a new listener and returns its own LiveData, updated on every change
        // to auto-created alarms.
        collectionAlarms().whereEqualTo("autoCreated", true)
            .addSnapshotListener { snapshot, e ->
                onAlarmsSnapshot(liveData, snapshot, e)
            }

        return liveData
    }

    fun observeAuthState() {
        auth.h()
            .addOnFailureListener(::notifyError)
            .addOnSuccessListener { listener?.onSuccess(it); runTransaction(); it.u()?.run { if (M()) {
                Analytics.logSignUp(AccountType.ANONYMOUS)
            } else {Analytics.logLogin()} } }
    }

    suspend fun deleteStopwatch(stopwatchId: String): Result<Unit> {
        return try {
            getCollectionStopwatches().document(stopwatchId).delete().await()
            Result.success(Unit)
        } catch (e: Throwable) {
            wh.a_2.a.l(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    suspend fun deleteTimer(id: String): Result<Unit> {
        return try {
            getCollectionTimers().document(id).delete().await()
            // Timer preferences update only after the remote delete succeeds. A failed delete
            // skips this step.
            preferences.updateTimers()
            Result.success(Unit)
        } catch (e: Throwable) {
            wh.a_2.a.l(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    // Runs the last-usage update in a Firestore transaction; failures go to postError.
    fun observeSleepSessions(
        listenerSuccessful: (LocalDateTime, LocalDateTime, LocalDateTime?) -> Unit,
    ) {
        b9.a_2.a(s9.a_2.a)
            .o { updateLastUsageTransaction(listenerSuccessful, it) }
            .d(::postError)
    }

    fun startGoogleSignIn(act: Activity) {
        val signInOptions = buildSignInOptions()
        GoogleSignIn.getClient(act, signInOptions).signInIntent.also {
            // Request code 9283 must stay distinct from the reauthentication code so the activity
            // result can tell the two flows apart.
            act.startActivityForResult(it, 9283)
        }
    }

    fun startReauthentication(
        act: Activity,
    ) {
        val signInOptions = buildSignInOptions()
        GoogleSignIn.getClient(act, signInOptions).signInIntent.also {
            // 9393 marks reauthentication results; keep it different from 9283.
            act.startActivityForResult(it, 9393)
        }
    }

    suspend fun getAlarmSound(alarmId: String): Result<Sound> {
        return try {
            val alarmDocSnapshot =
                collectionAlarms().document(alarmId).get().await()
            val alarm = alarmDocSnapshot.toObject(Alarm::class.java)
            alarmDocSnapshot.id?.let { alarm?.id = it }
            // A missing document leaves alarm null; the NullPointerException is caught below and
            // returned as a failure.
            Result.success(alarm!!.sound)
        } catch (e: Throwable) {
            wh.a_2.a.l(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    suspend fun getAlarms(): Result<List<Alarm>> {
        return try {
            val collectionAlarmsSnapshot =
                collectionAlarms().get().await()
            val remoteAlarmsList =
                collectionAlarmsSnapshot.toObjects(Alarm::class.java)
            // toObjects keeps the snapshot's document order, so the index pairs each alarm with
            // its own document; the id is not a stored field and must be copied over.
            collectionAlarmsSnapshot.withIndex().forEach {
                remoteAlarmsList[it.index].id = it.value.id
            }
            Result.success(remoteAlarmsList)
        }  catch (e: Throwable) {
            wh.a_2.a.l(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    suspend fun getBlockingSleepProfileWithBedTimes(): SleepProfile? {
        // A failed app-document read returns null before bed times are fetched. Later failures
        // also give null, so callers cannot tell a failed read from a missing profile.
        val documentApp = try {
            getDocumentApp().get().await()
        } catch (e: Exception) {
            return null
        }
        return try {
            val documentApp2 = documentApp?.toObject(App::class.java)
            val collectionBedTimesSnapshot = getBedTimesCollection().get().await()
            val bedTimes = collectionBedTimesSnapshot?.toObjects(
                BedTime::class.java)

            collectionBedTimesSnapshot?.withIndex()?.forEach {
                bedTimes?.get(it.index)?.apply {
                    id = it.value.id
                }
            }
            // A null bed-time snapshot yields an empty list rather than leaving stale bed times on
            // the profile.
            documentApp2?.sleepProfile?.apply { this.bedTimes = bedTimes.orEmpty() }
        } catch (e: Exception) {
            null
        }
    }

    companion object {

        private val rootPackage: String = xf.q_2.g0("com.mk.awake".split("."))

    }
}
