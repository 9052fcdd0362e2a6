package app.firebase

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.auth.ktx.auth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.BedTime
import com.mk.awake.data.models.Challenge
import com.mk.awake.data.models.Sound
import com.mk.awake.data.models.Vibration
import com.mk.awake.util.RemoteComponent
import kotlinx.coroutines.tasks.await

import androidx.lifecycle.MutableLiveData

class FirebaseRepository(private val context: Context) {

    companion object {
        private const val RC_SING_IN = 9283
        private const val RC_SING_IN_BACKUP = 9393
    }

    private val preferences = RemoteComponent(context)
    private val errorLiveData = MutableLiveData<Exception>()
    private var listener: AuthCallback? = null

    private val auth = Firebase.auth

    val currentUser: FirebaseUser?
        get() = auth.currentUser

    val hasCurrentUser: Boolean
        get() = auth.currentUser != null

    /**
     * False when no user is signed in; otherwise it depends on Z() returning true.
     */
    val isSignedIn: Boolean get() = hasCurrentUser && currentUser?.Z() == true


    /**
     * The request code decides whether the Google account signs in or is linked to the current
     * user. Codes other than the two constants are ignored once the account parses.
     */
    fun onActivityResult(act: Activity, requestCode: Int, intent: Intent?) {

        try {
            val result = GoogleSignIn.getSignedInAccountFromIntent(intent)

            // Throws ApiException when the sign-in task failed; that failure goes to the listener
            // and is dropped if none is set.
            val account = result.getResult(ApiException::class.java)
            when (requestCode) {
                RC_SING_IN -> {
                    val firebaseCredential = GoogleAuthProvider.getCredential(account?.idToken, null)
                    signInWithCredential(firebaseCredential)
                }

                RC_SING_IN_BACKUP -> {
                    val firebaseCredential = GoogleAuthProvider.getCredential(account?.idToken, null)
                    linkCredential(firebaseCredential)
                }
            }

        } catch (e: ApiException) {
            listener?.onFailed(e)

        }
    }


    /**
     * Failures are logged and recorded, then returned inside the Result, not thrown. Firestore
     * update fails on a missing document, so the alarm must already exist.
     */
    suspend fun setAlarmTime(alarmId: String, time: String) = runCatching {
        getCollectionAlarms().document(alarmId).update("time", time).await()
        // Keeps the result as Result<Unit> instead of the value returned by await().
        Unit
    }.onFailure { error ->
        wh.a_2.a.l(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }


    suspend fun setAlarmDays(alarmId: String, days: String) = runCatching {
        getCollectionAlarms().document(alarmId).update("days", days).await()
        Unit
    }.onFailure { error ->
        wh.a_2.a.l(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }


    suspend fun setAlarmSound(alarmId: String, sound: Sound) = runCatching {
        getCollectionAlarms().document(alarmId).update("sound", sound).await()
        Unit
    }.onFailure { error ->
        wh.a_2.a.l(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }


    suspend fun setSleepProfileSound(sound: Sound) = runCatching {
        // The dotted path replaces only sleepProfile.sound and leaves the other sleepProfile
        // fields as they are.
        getDocumentApp().update("sleepProfile.sound", sound).await()
        Unit
    }.onFailure { error ->
        wh.a_2.a.l(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }


    suspend fun setAlarmVibration(alarmId: String, vibration: Vibration) = runCatching {
        getCollectionAlarms().document(alarmId).update("vibration", vibration).await()
        Unit
    }.onFailure { error ->
        wh.a_2.a.l(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }


    suspend fun setAlarmSnoozeChallenges(alarmId: String, challenges: List<Challenge>) =
        runCatching {
            getCollectionAlarms().document(alarmId).update("auto.snoozeChallenges", challenges).await()
            Unit
        }.onFailure { error ->
            wh.a_2.a.l(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

    fun runTransaction() {
        // Firestore may run this block more than once on contention, so seedUserData should change
        // data only through the transaction. Success is not reported.
        Firebase.firestore.runTransaction { transaction ->
            seedUserData(transaction)
        }.addOnFailureListener { e ->
            onAlarmError(e)
        }
    }


    fun getAlarm(alarmId: String): MutableLiveData<Alarm?> {
        val alarmLiveData = MutableLiveData<Alarm?>()

        // Each call adds a new listener and returns a new LiveData, which stays unset until the
        // first snapshot arrives.
        getCollectionAlarms().document(alarmId).addSnapshotListener { value, error ->
            onAlarmSnapshot(alarmLiveData, value, error)
        }
        return alarmLiveData
    }

    fun getAlarms(): MutableLiveData<List<Alarm>?> {
        val alarmsLiveData = MutableLiveData<List<Alarm>?>()

        getCollectionAlarms().addSnapshotListener { value, error ->
            onAlarmsSnapshot(alarmsLiveData, value, error)
        }
        return alarmsLiveData
    }

    fun getBedTimes(): MutableLiveData<List<BedTime>?> {
        val bedTimeLiveData = MutableLiveData<List<BedTime>?>()

        getBedTimesCollection().addSnapshotListener { value, error ->
            onBedTimesSnapshot(bedTimeLiveData, value, error)
        }
        return bedTimeLiveData
    }

}
