package app.firebase

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import auth.AuthException
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mk.awake.R
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.App
import com.mk.awake.data.models.Clock
import com.mk.awake.data.models.Device
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.data.models.Timer
import com.mk.awake.util.AccountType
import com.mk.awake.util.RemoteComponent
import com.mk.base.data.firebase.models.UserAccount
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

class FirebaseRepository(
    private val context: Context,
    private val preferences: RemoteComponent,
    private val auth: FirebaseAuth,
    private val errorLiveData: MutableLiveData<Exception?>,
) {

    private var listener: AuthCallback? = null

    private fun reset() {
        runDeviceTransaction()
    }

    fun getClock(clockId: String): MutableLiveData<Clock?> {
        val clockLiveData = MutableLiveData<Clock?>()
        getCollectionClocks()
            .document(clockId)
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    errorLiveData.value = error
                    wh.a_2.a.l(error)
                    return@addSnapshotListener
                }

                val clock = snapshot?.toObject(Clock::class.java)

                snapshot?.id?.let { id -> clock?.id = id }

                // A missing or deleted document leaves the last published clock in place instead
                // of clearing it.
                if (clock != null) {
                    clockLiveData.value = clock
                }
            }

        return clockLiveData
    }


    suspend fun updateAlarm(
        alarmId: String,
        keyValues: Map<String, Any?>
    ): Result<Unit> = try {
        getCollectionAlarms()
            .document(alarmId)
            .update(keyValues)
            .await()

        Result.success(Unit)
    } catch (e: Throwable) {
        wh.a_2.a.l(e)
        FirebaseCrashlytics.getInstance().recordException(e)
        Result.failure(e)
    }


    /**
     * The update is not awaited. Success is returned as soon as the write is queued, and the catch
     * only sees what is thrown before that, such as AuthException.
     */
    fun setAlarmOnce(alarmId: String, once: Boolean): Result<Unit> {
        return try {
            getCollectionAlarms()
                .document(alarmId)
                .update("once", once)


            Result.success(Unit)
        } catch (e: Throwable) {
            wh.a_2.a.l(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }

    }

    fun getClocks(): MutableLiveData<List<Clock>?> {
        val clocksLiveData = MutableLiveData<List<Clock>?>()
        getCollectionClocks()
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    errorLiveData.value = error
                    wh.a_2.a.l(error)
                    return@addSnapshotListener
                }

                // An empty collection publishes null, not an empty list, so observers must treat
                // null as "no clocks".
                val clocks = if (snapshot != null && !snapshot.isEmpty) {
                    val list = snapshot.toObjects(Clock::class.java)
                    // toObjects keeps the snapshot's document order, so index i of the list is the
                    // object read from document i.
                    for (snapI in snapshot.withIndex()) {
                        list[snapI.index].id = snapI.value.id
                    }
                    list
                } else {
                    null
                }

                clocksLiveData.value = clocks
            }

        return clocksLiveData
    }

    private fun getCollectionClocks(): CollectionReference {
        return getDocumentApp().collection("clocks")
    }

    private fun getCollectionDevices(): CollectionReference {
        return getDocumentApp().collection("devices")
    }

    private suspend fun getStopwatches(): Result<List<Stopwatch>> = try {
        val snapshot = getCollectionStopwatches()
            .get()
            .await()

        val stopwatches = snapshot
            ?.toObjects(Stopwatch::class.java)

        // A null snapshot falls through to an empty list rather than a failure.
        snapshot?.withIndex()?.forEach { snapI ->
            stopwatches?.get(snapI.index)?.id = snapI.value.id
        }

        Result.success(stopwatches ?: emptyList())
    } catch (e: Throwable) {
        wh.a_2.a.l(e)
        FirebaseCrashlytics.getInstance()
            .recordException(e)
        Result.failure(e)
    }

    /**
     * Durations are 3, 10 and 45 minutes, that is 180000, 600000 and 2700000 ms.
     */
    private fun defaultTimers(context: Context) = listOf(
        Timer(
            context.getString(R.string.placeholder_timer_brush_teeth),
            durationMillisecond = TimeUnit.MINUTES.toMillis(3),
            isTemplate = true,
        ),
        Timer(
            context.getString(R.string.placeholder_timer_boil_noodles),
            durationMillisecond = TimeUnit.MINUTES.toMillis(10),
            isTemplate = true,
        ),
        Timer(
            context.getString(R.string.placeholder_timer_baking_cake),
            durationMillisecond = TimeUnit.MINUTES.toMillis(45),
            isTemplate = true,
        )
    )

    private fun getCollectionStopwatches(): CollectionReference {
        return getDocumentApp()
            .collection("stopwatches")
    }

    private fun getCollectionTimers(): CollectionReference {
        return getDocumentApp()
            .collection("timers")
    }

    /**
     * APP_ID evaluates to "com", so this resolves to users/{uid}/apps/com.
     */
    private fun getDocumentApp(): DocumentReference {
        return getDocumentUser()
            .collection("apps")
            .document(APP_ID)
    }

    /**
     * Every collection accessor goes through here, so each one throws AuthException while no user
     * is signed in.
     */
    private fun getDocumentUser(): DocumentReference {
        return Firebase.firestore.collection("users")
            .document(auth.uid ?: throw AuthException())
    }

    private fun linkWithCredential(credential: AuthCredential) {
        // With no current user the link is never attempted and neither callback fires.
        auth.currentUser
            ?.linkWithCredential(credential)
            ?.addOnFailureListener { e -> listener?.onLinkError(e) }
            ?.addOnSuccessListener { result ->
                reset()
                listener?.onLinked(result)
                // Without additionalUserInfo, neither account event is reported.
                result.additionalUserInfo?.let { info ->
                    if (info.isNewUser) {
                        AccountEvents.onNewAccount(AccountType.GOOGLE_LINKED)
                    } else {
                        AccountEvents.onExistingAccount()
                    }
                }
            }
    }

    private fun signInWithCredential(credential: AuthCredential?) {
        // A null credential is reported as a sign-in error with no exception.
        credential?.let {
            auth.signInWithCredential(it)
                .addOnFailureListener { e -> listener?.onSignInError(e) }
                .addOnSuccessListener { result ->
                    reset()
                    listener?.onSignedIn(result)
                    runTransaction()
                    result.additionalUserInfo?.let { info ->
                        if (info.isNewUser) {
                            AccountEvents.onNewAccount(AccountType.GOOGLE)
                        } else {
                            AccountEvents.onExistingAccount()
                        }
                    }
                }
        } ?: listener?.onSignInError()
    }

    // Creates the user, app and device documents that don't exist yet;
    // a new app document also gets the default alarms, clocks and timers.
    private fun initUserData(transaction: Transaction) {
        // Firestore transactions need all reads done before any write, so every existence check
        // comes first.
        val userExists = transaction.get(getDocumentUser()).exists()
        val device = Device()
        val deviceDocument = getCollectionDevices().document(device.getDeviceId())
        val deviceExists = transaction.get(deviceDocument).exists()
        val appExists = transaction.get(getDocumentApp()).exists()

        if (!userExists) {
            transaction.set(getDocumentUser(), UserAccount())
        }
        if (!appExists) {
            transaction.set(getDocumentApp(), App())
        }
        if (!deviceExists) {
            transaction.set(getCollectionDevices().document(device.getDeviceId()), device)
        }
        // Defaults are seeded only together with a new app document, so an existing app never gets
        // them again, even if its alarms were deleted.
        if (!appExists) {
            val alarmsCollection = getCollectionAlarms()
            for (alarm in createDefaultAlarms(context)) {
                transaction.set(alarmsCollection.document(), alarm)
            }
            val clocksCollection = getCollectionClocks()
            for (clock in createDefaultClocks(context)) {
                transaction.set(clocksCollection.document(), clock)
            }
            val timersCollection = getCollectionTimers()
            for (timer in defaultTimers(context)) {
                transaction.set(timersCollection.document(), timer)
            }
        }
    }

    private fun onAlarmSnapshot(
        alarmLiveData: MutableLiveData<Alarm>,
        snapshot: DocumentSnapshot?,
        error: FirebaseFirestoreException?,
    ) {
        if (error != null) {
            errorLiveData.value = error
            wh.a_2.a.l(error)
            return
        }

        val alarm = snapshot?.toObject(Alarm::class.java)

        snapshot?.id?.let { id -> alarm?.id = id }

        // As with clocks, a null result keeps the previous alarm in the LiveData.
        if (alarm != null) {
            alarmLiveData.value = alarm
        }
    }

    private fun onAlarmsSnapshot(
        alarmsLiveData: MutableLiveData<List<Alarm>?>,
        snapshot: QuerySnapshot?,
        error: FirebaseFirestoreException?,
    ) {
        if (error != null) {
            errorLiveData.value = error
            wh.a_2.a.l(error)
            return
        }

        // An empty result publishes null, and ids are copied by matching index as in getClocks.
        val alarms = if (snapshot != null && !snapshot.isEmpty) {
            val list = snapshot.toObjects(Alarm::class.java)
            for (snapI in snapshot.withIndex()) {
                list[snapI.index].id = snapI.value.id
            }
            list
        } else {
            null
        }

        alarmsLiveData.value = alarms
    }

    private fun onDataError(e: Exception) {
        errorLiveData.value = e
        wh.a_2.a.l(e)
    }

    fun signOut(act: Activity) {
        signOutGoogle(act)
        FirebaseAuth.getInstance().signOut()
    }


    private fun buildSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
    }

    companion object {

        // First segment of the application id, used as the id of the app document
        private val APP_ID = "com.mk.awake".split(".").first()
    }

}
