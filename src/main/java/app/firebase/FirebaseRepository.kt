/*
 * Wraps Firebase Auth and Cloud Firestore for one signed-in user. Every Firestore reference is
 * built from users/{uid}/apps/{APP_ID}. Clocks, stopwatches, timers, bed times and devices sit
 * below that document, and alarms sit under the current device's document. Reads come in two
 * shapes: snapshot listeners that push into a fresh MutableLiveData per call and send errors to
 * the shared errorLiveData, and suspend functions that await a Task and wrap the outcome in a
 * Result after logging it and recording it to Crashlytics. Sign-in flows (anonymous, Google,
 * linking) report through the single AuthCallback set by setListener, and on success a transaction
 * creates any missing user, app and device documents along with defaults. A user must be signed in
 * before any path is built.
 */
package app.firebase

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.logging.initLogTag
import app.theme.DateTimeUtils
import auth.AuthException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.Transaction
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.firestore.ktx.toObjects
import com.google.firebase.ktx.Firebase
import com.mk.awake.R
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.App
import com.mk.awake.data.models.Automation
import com.mk.awake.data.models.BedTime
import com.mk.awake.data.models.Challenge
import com.mk.awake.data.models.Clock
import com.mk.awake.data.models.Device
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.data.models.Sound
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.data.models.Timer
import com.mk.awake.data.models.Vibration
import com.mk.awake.util.AccountType
import com.mk.awake.util.RemoteComponent
import com.mk.base.data.firebase.models.AppBase
import com.mk.base.data.firebase.models.UserAccount
import kotlinx.coroutines.tasks.await
import logging.AppLogger
import timber.log.Timber
import java.time.LocalDateTime
import java.util.concurrent.TimeUnit

/**
 * Keeps no uid of its own: every path helper reads auth.uid when called, so references built after
 * a sign-in or sign-out follow the new user, while listeners already registered stay on the paths
 * they were built with.
 */
class FirebaseRepository(app: Context, remote: RemoteComponent) {

    /**
     * Used only to read string resources for the default alarms, clocks and timers written by
     * initUserData.
     */
    private val context: Context = app
    /**
     * Its updateClocks and updateTimers are called only after a clock or timer write has been
     * awaited without throwing, so a failed write skips them.
     */
    private val preferences: RemoteComponent = remote

    init {
        // Runs once per instance, before any other member is used; ROOT_PACKAGE is the first
        // dot-separated segment of the hard-coded id.
        initLogTag(ROOT_PACKAGE)
    }

    /* Values */
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Shared sink for failures from the snapshot listeners, transactions and anonymous sign-in;
     * each error replaces the previous value. It is set with setValue, which LiveData allows only
     * on the main thread, and the Firestore and Task listeners here are registered without an
     * executor, so they are called on that thread.
     */
    private val errorLiveData: MutableLiveData<Exception> = MutableLiveData()
    /**
     * Single receiver for sign-in outcomes; it is null until setListener and again after
     * clearListenerRegistration, and the safe calls then drop results silently.
     */
    private var listener: AuthCallback? = null

    /* Functions */

    fun observeSleepProfileLive(): MutableLiveData<SleepProfile> {
        // Each call creates its own LiveData and its own pair of listeners, so callers that want
        // one shared stream must keep the returned object rather than call this again.
        val sleepProfileLiveData: MutableLiveData<SleepProfile> = MutableLiveData()
        // Holds the inner bed-times listener so each new app snapshot can swap it out; it is local
        // to this call, so two calls keep separate registrations.
        var bedTimesRegistration: ListenerRegistration? = null
        // Get profile data
        getDocumentApp()
            .addSnapshotListener { docSnapshot, error ->
                // Update profile data
                if (error != null) {
                    // On an error nothing is posted to sleepProfileLiveData, so observers keep the
                    // last profile they received.
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
                    // A null snapshot or a missing app document gives null here, which leaves both
                    // the last posted profile and the current bed-times listener in place.
                    val app = docSnapshot?.toObject<App>()
                    if (app != null) {
                        // Get bed times
                        bedTimesRegistration?.remove()
                        // The closure captures this snapshot's app object, so bed-time events
                        // merge into it until the next app snapshot replaces the registration.
                        bedTimesRegistration = getCollectionBedTimes()
                            .addSnapshotListener { colSnapshot, colError ->
                                if (colError != null) {
                                    errorLiveData.value = colError
                                    AppLogger.log(colError)
                                    return@addSnapshotListener
                                } else {
                                    // An empty collection gives the profile no bed times, so a
                                    // deleted last bed time leaves it.
                                    if (colSnapshot != null) {
                                        // toObjects decodes the documents in query order, so
                                        // position i in the list matches the i-th document, and
                                        // the loop below copies each document id across by that
                                        // position.
                                        val bedTimes = colSnapshot.toObjects<BedTime>()
                                        for ((index, doc) in colSnapshot.withIndex()) {
                                            bedTimes[index].id = doc.id
                                        }
                                        // This replaces whatever bed times the app document
                                        // carried. A null collection snapshot skips it, and the
                                        // profile is then posted with the stored ones.
                                        app.sleepProfile.bedTimes = bedTimes.toMutableList()
                                    }
                                }
                                // Update data
                                sleepProfileLiveData.value = app.sleepProfile
                            }
                    }
                }
            }
        // Returned before any snapshot arrives, so its value stays null until the first app and
        // bed-times events both land.
        return sleepProfileLiveData
    }

    /**
     * Unlike observeSleepProfileLive, this posts the profile exactly as stored in the app document,
     * without merging the bed-times collection.
     */
    fun observeSleepProfile(): MutableLiveData<SleepProfile> {
        val sleepProfileLiveData: MutableLiveData<SleepProfile> = MutableLiveData()
        getDocumentApp()
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                }
                // A null snapshot or a missing document posts nothing; an error also posts
                // nothing, and the error goes to errorLiveData.
                val app = snapshot?.toObject<App>()
                // Update data
                if (app != null) sleepProfileLiveData.value = app.sleepProfile
            }
        return sleepProfileLiveData
    }

    /**
     * Failure is reported as a Result rather than thrown; getSleepProfileWithBedTimes acts only on
     * the success case, so a failed fetch leaves the profile with the bed times stored in the app
     * document.
     */
    private suspend fun fetchBedTimes(): Result<List<BedTime>> {
        return runCatching {
            val snap = getCollectionBedTimes()
                .get()
                .await()
            // apply returns the same decoded list after the ids have been copied in by position,
            // so the Result holds objects whose ids match their documents.
            snap.toObjects<BedTime>().apply {
                snap.forEachIndexed { index, doc ->
                    this[index].id = doc.id
                }
            }
        }.onFailure { throwable ->
            AppLogger.log(throwable)
            // onFailure passes the Result through unchanged; logging and recording happen only on
            // the failure path.
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    /**
     * Listens to a single clock document. The error branch does not return early, but the else
     * branch already keeps it from posting.
     */
    fun getClock(id: String): MutableLiveData<Clock> {
        val clockLiveData: MutableLiveData<Clock> = MutableLiveData()
        getCollectionClocks().document(id)
            .addSnapshotListener { snapshot, error ->
                // Update data
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                } else {
                    val clock = snapshot?.toObject<Clock>()
                    val snapshotId = snapshot?.id
                    // The id is copied only when the document decoded; a deleted or missing clock
                    // decodes to null and posts nothing, so observers keep the last clock they
                    // saw.
                    if (snapshotId != null && clock != null) clock.id = snapshotId
                    // Update data
                    if (clock != null) clockLiveData.value = clock
                }
            }
        return clockLiveData
    }

    fun getClocks(): MutableLiveData<List<Clock>> {
        val clocksLiveData: MutableLiveData<List<Clock>> = MutableLiveData()
        getCollectionClocks()
            .addSnapshotListener { snapshot, error ->
                // Update data
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
                    // An empty collection gives an empty list, which is posted; ids are then set
                    // on the same Clock objects this list holds.
                    var clocks = snapshot?.toObjects<Clock>()?.toMutableList()
                    snapshot?.forEachIndexed { index, doc ->
                        clocks?.get(index)?.id = doc.id
                    }
                    // Update data
                    if (clocks != null) clocksLiveData.value = clocks
                }
            }
        return clocksLiveData
    }

    fun getBedTimes(): MutableLiveData<List<BedTime>> {
        val bedTimeLiveData: MutableLiveData<List<BedTime>> = MutableLiveData()
        getCollectionBedTimes()
            .addSnapshotListener { snapshot, error ->
                // Update data
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
                    // An empty collection posts an empty list, so a deleted last bed time leaves.
                    if (snapshot != null) {
                        // Ids are copied from the documents by position, in the same way as
                        // observeSleepProfileLive.
                        val bedTimes = snapshot.toObjects<BedTime>()
                        for ((index, doc) in snapshot.withIndex()) {
                            bedTimes[index].id = doc.id
                        }
                        bedTimeLiveData.value = bedTimes
                    }
                }
            }
        return bedTimeLiveData
    }

    /**
     * Pushes the whole stopwatch collection on every change; an empty collection posts an empty
     * list.
     */
    fun getStopwatchesLiveData(): MutableLiveData<List<Stopwatch>> {
        val stopwatchesLiveData: MutableLiveData<List<Stopwatch>> = MutableLiveData()
        getCollectionStopwatches()
            .addSnapshotListener { snapshot, error ->
                // Update data
                var stopwatches: List<Stopwatch>? = null
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
                    stopwatches = snapshot?.toObjects<Stopwatch>()
                    snapshot?.forEachIndexed { index, doc ->
                        stopwatches?.get(index)?.id = doc.id
                        // The cloud flag is set only on these in-memory objects, never written
                        // back; getStopwatches leaves it unset.
                        stopwatches?.get(index)?.cloud = true
                    }
                }
                // Update data
                if (stopwatches != null) stopwatchesLiveData.value = stopwatches
            }
        return stopwatchesLiveData
    }

    /**
     * Pushes the whole timer collection on every change; an empty collection posts an empty list.
     */
    fun getTimersLiveData(): MutableLiveData<List<Timer>> {
        val timersTemplatesLiveData: MutableLiveData<List<Timer>> = MutableLiveData()
        getCollectionTimers()
            .addSnapshotListener { snapshot, error ->
                // Update data
                var templates: List<Timer>? = null
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
                    templates = snapshot?.toObjects<Timer>()
                    snapshot?.forEachIndexed { index, doc ->
                        templates?.get(index)?.id = doc.id
                        // Every timer read through this listener is flagged as a template in
                        // memory; getTimers does not set this flag.
                        templates?.get(index)?.template = true
                    }
                }
                // Update data
                if (templates != null) timersTemplatesLiveData.value = templates
            }
        return timersTemplatesLiveData
    }

    /**
     * Unlike getBedTimes, an empty collection posts null rather than an empty list, so observers
     * must treat null as no alarms; the LiveData type is nullable for that reason.
     */
    fun getAlarms(): MutableLiveData<List<Alarm>?> {
        val alarmsLiveData: MutableLiveData<List<Alarm>?> = MutableLiveData()
        getAlarmsCollection()
            .addSnapshotListener { snapshot, error ->
                // Update data
                var alarms: List<Alarm>? = null
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
                    if (snapshot != null && !snapshot.isEmpty) {
                        alarms = snapshot.toObjects<Alarm>()
                        for ((index, doc) in snapshot.withIndex()) {
                            alarms!![index].id = doc.id
                        }
                    }
                }
                // Update data
                alarmsLiveData.value = alarms
            }
        return alarmsLiveData
    }

    /**
     * Builds the two alarms that initUserData writes into a new app document. days is a
     * seven-character mask: "1111100" turns on the first five positions and "0000011" the last
     * two.
     */
    private fun createDefaultAlarms(context: Context): List<Alarm> {
        // This takes today's date with hour and minute replaced, and withSecond keeps any
        // nanoseconds. For example, at 22:15:30.5 today this gives today at 07:00:00.5, and the
        // weekend value gives today at 08:00:00.5, before both are converted to ISO strings.
        val weekdaysMillis = LocalDateTime.now().withHour(7).withMinute(0).withSecond(0)
        val weekendMillis = LocalDateTime.now().withHour(8).withMinute(0).withSecond(0)
        return listOf(
            Alarm(
                name = context.getString(R.string.placeholder_alarm_weekdays),
                time = DateTimeUtils.dateTimeToIso(weekdaysMillis),
                days = "1111100"
            ),
            Alarm(
                name = context.getString(R.string.placeholder_alarm_weekend),
                time = DateTimeUtils.dateTimeToIso(weekendMillis),
                days = "0000011"
            )
        )
    }

    /**
     * This public overload calls the caller's own success callback, and failures still go to the
     * registered AuthCallback's onError. Unlike the private overload, it neither runs
     * runTransaction nor logs analytics.
     */
    fun signInWithCredential(credential: AuthCredential, onSuccess: (AuthResult) -> Unit) {
        auth.signInWithCredential(credential)
            .addOnSuccessListener(onSuccess)
            .addOnFailureListener { e ->
                listener?.onError(e)
            }
    }

    /**
     * Firestore may run a transaction block more than once on contention, so listenerSuccessful
     * can be called once per attempt; callers should not rely on a single call.
     */
    fun observeSleepSessions(listenerSuccessful: (LocalDateTime?, LocalDateTime?, LocalDateTime?) -> Unit) {
        Firebase.firestore.runTransaction { trans ->
            val refDocumentApp = getDocumentApp()
            // The read goes through the transaction, so the lastUsage write below commits only if
            // the app document did not change between the read and the commit.
            val app: AppBase? = trans[refDocumentApp].toObject<App>()
            // A missing app document skips both the callback and the lastUsage update, and the
            // transaction then commits with no writes.
            app?.let {
                // The callback receives values read before the update, so its third argument is
                // the previous usage, not the one being written now. rated may be absent and then
                // arrives as null.
                listenerSuccessful(
                    it.rated?.let { rated -> DateTimeUtils.parseLocalDateTime(rated) },
                    DateTimeUtils.parseLocalDateTime(it.registered),
                    DateTimeUtils.parseLocalDateTime(it.lastUsage)
                )
                // Refresh the last usage of the app
                trans.update(refDocumentApp, "lastUsage", DateTimeUtils.nowIso())
            }
        }.addOnFailureListener { e ->
            errorLiveData.value = e
            AppLogger.log(e)
        }
    }

    /**
     * Builds the client with the same options as sign-in; the sign-out Task is started but not
     * awaited.
     */
    private fun signOutGoogle(activity: Activity) {
        val client = GoogleSignIn.getClient(activity, buildSignInOptions())
        client.signOut()
    }

    /**
     * Device() supplies the document id. getAlarmsCollection's default argument uses the same
     * deviceId, so alarms and the device document line up under one id.
     */
    private fun registerDevice() {
        Firebase.firestore.runTransaction { transaction ->
            val device = Device()
            // Reading inside the transaction makes the existence check and the set commit
            // together, so a document created by another writer in between is not overwritten.
            val snapshot = transaction[getCollectionDevices().document(device.deviceId)]
            // Only create the device document once
            if (!snapshot.exists()) {
                transaction.set(getCollectionDevices().document(device.deviceId), device)
            }
        }.addOnFailureListener { e ->
            errorLiveData.value = e
            AppLogger.log(e)
        }
    }

    /**
     * Both names and both time zones come from string resources, so the seeded clocks follow the
     * resource configuration active when initUserData runs.
     */
    private fun createDefaultClocks(context: Context): List<Clock> {
        val shanghaiName = context.getString(R.string.placeholder_clock_shanghai_china)
        val shanghaiTimeZone = context.getString(R.string.placeholder_clock_shanghai_china_time_zone)
        val sanFranciscoName = context.getString(R.string.placeholder_clock_san_francisco_usa)
        val sanFranciscoTimeZone = context.getString(R.string.placeholder_clock_san_francisco_usa_time_zone)
        return listOf(
            Clock(shanghaiTimeZone, true, shanghaiName),
            Clock(sanFranciscoTimeZone, true, sanFranciscoName)
        )
    }

    // Defaults to the alarms of the current device
    private fun getAlarmsCollection(deviceId: String = Device().deviceId): CollectionReference =
        getCollectionDevices()
            .document(deviceId)
            .collection(Alarm.COLLECTION_ALARMS)

    /**
     * All writes go into one batch, so either all of them commit or none do. onSuccess fires only
     * after the commit.
     */
    fun copyDevice(goalDevice: Device, sourceDevice: Device, onSuccess: (Void?) -> Unit) {
        Firebase.firestore.runBatch { batch ->
            val goalAlarms = getAlarmsCollection(goalDevice.deviceId)
            val sourceAlarms = getAlarmsCollection(sourceDevice.deviceId)
            // sourceDevice.alarms is the in-memory list, such as the one filled by
            // getDevicesWithAlarms; each alarm keeps its id as the document id under the goal
            // device, so an existing goal alarm with the same id is overwritten. An empty list
            // copies no alarms.
            for (alarm in sourceDevice.alarms) {
                batch.set(goalAlarms.document(alarm.id), alarm)
            }
            val sourceDocument = getCollectionDevices().document(sourceDevice.deviceId)
            // mergeFields writes only created and lastUsage from sourceDevice and leaves every
            // other field of the goal document as it was; if the goal document does not exist, it
            // is created with just those two fields.
            val goalDocument = getCollectionDevices().document(goalDevice.deviceId)
            // The goal device takes over the creation and last usage of the source device
            batch.set(goalDocument, sourceDevice, SetOptions.mergeFields("created", "lastUsage"))
        }.addOnSuccessListener(onSuccess)
    }

    /**
     * Bed times live in a subcollection of the app document rather than inside sleepProfile; the
     * readers above and below merge them back into the profile.
     */
    private fun getCollectionBedTimes(): CollectionReference =
        getDocumentApp()
            .collection(BedTime.COLLECTION_BED_TIMES)

    /**
     * Called after a Google sign-in or link succeeds; it only makes sure the current device
     * document exists.
     */
    private fun reset() {
        registerDevice()
    }

    /**
     * update fails when the alarm document does not exist, and that failure lands in the returned
     * Result.
     */
    suspend fun updateAlarm(
        alarmId: String,
        keyValues: Map<String, Any?>
    ): Result<Unit> = try {
        // Building the path is inside the try, so an AuthException thrown when no user is signed
        // in also becomes a failure Result.
        getAlarmsCollection()
            .document(alarmId)
            .update(keyValues)
            .await()

        Result.success(Unit)
    } catch (e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)
        Result.failure(e)
    }

    /**
     * This is not a suspend function and does not await, so the write is started and success is
     * returned at once. The Result reflects only exceptions thrown while building the request,
     * such as AuthException.
     */
    fun setAlarmOnce(alarmId: String, once: Boolean): Result<Unit> {
        return try {
            getAlarmsCollection()
                .document(alarmId)
                .update("once", once)


            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }

    }

    /**
     * Like every collection helper here, it throws AuthException when no user is signed in.
     */
    private fun getCollectionClocks(): CollectionReference {
        return getDocumentApp().collection("clocks")
    }

    /**
     * Each device document's id is a deviceId, and its alarms subcollection holds that device's
     * alarms.
     */
    private fun getCollectionDevices(): CollectionReference {
        return getDocumentApp().collection("devices")
    }

    /**
     * The cloud flag is not set here, unlike getStopwatchesLiveData. An empty collection gives an
     * empty list.
     */
    private suspend fun getStopwatches(): Result<List<Stopwatch>> = try {
        val snapshot = getCollectionStopwatches()
            .get()
            .await()

        val stopwatches = snapshot
            ?.toObjects(Stopwatch::class.java)

        // Ids are copied from the documents by position, matching the decode order of toObjects.
        snapshot?.withIndex()?.forEach { snapI ->
            stopwatches?.get(snapI.index)?.id = snapI.value.id
        }

        // A missing decode result falls back to an empty list instead of failing.
        Result.success(stopwatches ?: emptyList())
    } catch (e: Throwable) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance()
            .recordException(e)
        Result.failure(e)
    }

    /**
     * The durations are stored in milliseconds: 3 minutes is 180000, 10 minutes is 600000 and 45
     * minutes is 2700000. Each default timer is already marked as a template before it is written.
     */
    private fun defaultTimers(context: Context) = listOf(
        Timer(
            context.getString(R.string.placeholder_timer_brush_teeth),
            time = TimeUnit.MINUTES.toMillis(3),
            template = true,
        ),
        Timer(
            context.getString(R.string.placeholder_timer_boil_noodles),
            time = TimeUnit.MINUTES.toMillis(10),
            template = true,
        ),
        Timer(
            context.getString(R.string.placeholder_timer_baking_cake),
            time = TimeUnit.MINUTES.toMillis(45),
            template = true,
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
     * With APP_ID being the first dot-separated segment of "com.mk.awake", the path is
     * users/{uid}/apps/com.
     */
    private fun getDocumentApp(): DocumentReference {
        return getDocumentUser()
            .collection("apps")
            .document(APP_ID)
    }

    /**
     * Every path helper goes through here. When signed out, the try or runCatching wrappers turn
     * the AuthException into a failure, while listener methods such as getClocks and
     * getDevicesWithAlarms throw it straight to their caller.
     */
    private fun getDocumentUser(): DocumentReference {
        return Firebase.firestore.collection("users")
            .document(auth.uid ?: throw AuthException())
    }

    /**
     * Linking keeps the current Firebase uid, so data under users/{uid} stays reachable after the
     * Google account is attached. With no current user nothing happens, and the listener is not
     * called.
     */
    private fun linkWithCredential(credential: AuthCredential) {
        auth.currentUser
            ?.linkWithCredential(credential)
            ?.addOnFailureListener { e -> listener?.onFailed(e) }
            ?.addOnSuccessListener { result ->
                reset()
                // Unlike the sign-in path, runTransaction is not called here, so only the device
                // document is ensured through reset.
                listener?.onSuccess(result)
                result.additionalUserInfo?.let { info ->
                    if (info.isNewUser) {
                        Analytics.logSignUp(AccountType.GOOGLE_LINKED)
                    } else {
                        Analytics.logLogin()
                    }
                }
            }
    }

    /**
     * A null credential is reported as onError(null) without contacting Firebase.
     */
    private fun signInWithCredential(credential: AuthCredential?) {
        credential?.let {
            auth.signInWithCredential(it)
                .addOnFailureListener { e -> listener?.onError(e) }
                .addOnSuccessListener { result ->
                    reset()
                    // On success reset and runTransaction both start transactions that create the
                    // device document if it is missing; whichever commits second finds the
                    // document and does not write it again.
                    listener?.onSignedIn(result)
                    runTransaction()
                    result.additionalUserInfo?.let { info ->
                        if (info.isNewUser) {
                            Analytics.logSignUp(AccountType.GOOGLE)
                        } else {
                            Analytics.logLogin()
                        }
                    }
                }
        } ?: listener?.onError(null)
    }

    // Creates the user, app and device documents that don't exist yet;
    // a new app document also gets the default alarms, clocks and timers.
    private fun initUserData(transaction: Transaction) {
        // Every read comes before any write, because a Firestore transaction rejects reads after
        // it has written.
        val userExists = transaction.get(getDocumentUser()).exists()
        // The device id comes from a new Device, the same value getAlarmsCollection uses by
        // default, so the seeded alarms land under this device.
        val device = Device()
        val deviceDocument = getCollectionDevices().document(device.deviceId)
        val deviceExists = transaction.get(deviceDocument).exists()
        val appExists = transaction.get(getDocumentApp()).exists()

        if (!userExists) {
            transaction.set(getDocumentUser(), UserAccount())
        }
        if (!appExists) {
            transaction.set(getDocumentApp(), App())
        }
        if (!deviceExists) {
            transaction.set(getCollectionDevices().document(device.deviceId), device)
        }
        // Defaults are seeded only with a new app document, so deleting every alarm, clock or
        // timer later does not bring them back. Each default gets a generated document id.
        if (!appExists) {
            val alarmsCollection = getAlarmsCollection()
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

    /**
     * Shared by getAlarm: a missing alarm decodes to null and posts nothing, and an error goes to
     * errorLiveData only.
     */
    private fun onAlarmSnapshot(
        alarmLiveData: MutableLiveData<Alarm>,
        snapshot: DocumentSnapshot?,
        error: FirebaseFirestoreException?,
    ) {
        if (error != null) {
            errorLiveData.value = error
            Timber.e(error)
            return
        }

        val alarm = snapshot?.toObject(Alarm::class.java)

        snapshot?.id?.let { id -> alarm?.id = id }

        if (alarm != null) {
            alarmLiveData.value = alarm
        }
    }

    /**
     * Shared by getAutoCreatedAlarms: like getAlarms, an empty result posts null rather than an
     * empty list.
     */
    private fun onAlarmsSnapshot(
        alarmsLiveData: MutableLiveData<List<Alarm>>,
        snapshot: QuerySnapshot?,
        error: FirebaseFirestoreException?,
    ) {
        if (error != null) {
            errorLiveData.value = error
            Timber.e(error)
            return
        }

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

    /**
     * Failure handler for anonymous sign-in and runTransaction; it records to errorLiveData and
     * Timber but not to Crashlytics.
     */
    private fun onDataError(e: Exception) {
        errorLiveData.value = e
        Timber.e(e)
    }

    /**
     * Both sign-outs are started in this order. The Firebase sign-out clears auth.uid at once, so
     * path helpers called afterwards throw AuthException.
     */
    fun signOut(activity: Activity) {
        signOutGoogle(activity)
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * The requested ID token is what onActivityResult passes to GoogleAuthProvider.getCredential;
     * the same options are used for sign-in, linking and sign-out.
     */
    private fun buildSignInOptions(): GoogleSignInOptions {
        return GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
            .requestEmail()
            .build()
    }

    /**
     * Writes the alarm's "on" field; a missing alarm document makes update fail.
     */
    suspend fun updateAlarmEnabled(alarmId: String, enabled: Boolean): Result<Unit> {
        return try {
            getAlarmsCollection().document(alarmId)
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
     * arrayUnion adds the challenge only if no equal element is already in the array, so adding
     * the same challenge twice leaves one copy. The dotted path changes only that array inside
     * auto.
     */
    suspend fun addAlarmCloseChallenge(alarmId: String, challenge: Challenge) : Result<Unit> {
        return try {
            getAlarmsCollection().document(alarmId)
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
     * field may be a dotted path into a nested map, as in the challenge methods.
     */
    suspend fun updateAlarmField(alarmId: String, field: String, value: Any): Result<Unit> {
        return try {
            getAlarmsCollection().document(alarmId)
                .update(field, value)
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Works like addAlarmCloseChallenge, but on the snooze array.
     */
    suspend fun addAlarmSnoozeChallenge(alarmId: String, challenge: Challenge) : Result<Unit> {
        return try {
            getAlarmsCollection().document(alarmId)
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
     * Not awaited, as in setAlarmOnce: success means the update was started, not that it was
     * stored.
     */
    fun renameAlarm(alarmId: String, name: String): Result<Unit> {
        return try {
            getAlarmsCollection().document(alarmId)
                .update("name", name)
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Replaces any earlier callback; only the latest receives sign-in outcomes.
     */
    fun setListener(listener: AuthCallback) {
        this.listener = listener
    }

    @JvmName("markAsRated")
    fun markAsRated() : Result<Unit> {
        return try {
            getDocumentApp().update("rated", DateTimeUtils.nowIso())
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * add generates the document id, which is returned; updateTimers runs only after the write has
     * been awaited.
     */
    suspend fun addTimer(timer: Timer): Result<String> {
        return try {
            val documentReference = getCollectionTimers().add(timer).await()
            preferences.updateTimers()
            Result.success(documentReference.id)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Unlike updateAlarm, the map values here may not be null.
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
     * Deleting a document that does not exist still succeeds in Firestore, so a repeated delete
     * returns success.
     */
    suspend fun deleteAlarm(alarmId: String): Result<Unit> {
        return try {
            getAlarmsCollection().document(alarmId)
                .delete()
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * For example, {"sound" to x} becomes {"sleepProfile.sound" to x}, while a plain
     * "sleepProfile" key would replace the whole map. The explicit Unit type discards await's
     * value.
     */
    suspend fun updateSleepProfile(updates: Map<String, Any?>): Result<Unit> {
        return runCatching<Unit> {
            // Dotted field paths update only the given keys inside the sleep profile
            val updateMap = updates.mapKeys { (key, _) -> "sleepProfile.$key" }
            getDocumentApp().update(updateMap).await()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * set without options replaces the whole clock document with this object. An empty clock.id
     * cannot form a document path, and the resulting exception ends up in the failure Result.
     */
    suspend fun updateClock(clock: Clock): Result<Unit> {
        return runCatching<Unit> {
            getCollectionClocks().document(clock.id).set(clock).await()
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

    /**
     * This overload uses runCatching and AppLogger; the String overload below does the same delete
     * with Timber.
     */
    suspend fun deleteStopwatch(stopwatch: Stopwatch): Result<Unit> {
        return runCatching<Unit> {
            getCollectionStopwatches().document(stopwatch.id).delete().await()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * Deletes run one after another. The Result stays success even when the fetch fails or a
     * single delete fails, because neither inner Result is inspected; a failed fetch deletes
     * nothing.
     */
    suspend fun deleteAllStopwatches(): Result<Unit> {
        return runCatching<Unit> {
            val stopwatchesResult = getStopwatches()
            val stopwatches = stopwatchesResult.getOrNull()
            stopwatches?.forEach { stopwatch -> deleteStopwatch(stopwatch) }
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * update fails on a missing timer. updateTimers runs only after a successful write.
     */
    suspend fun updateTimer(id: String, keyValues: Map<String, Any?>): Result<Unit> {
        return runCatching<Unit> {
            getCollectionTimers().document(id).update(keyValues).await()
            preferences.updateTimers()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * Unlike clocks and timers, no preferences refresh follows a bed-time delete.
     */
    suspend fun deleteBedTime(bedTimeId: String): Result<Unit> {
        return runCatching<Unit> {
            getCollectionBedTimes().document(bedTimeId).delete().await()
        }.onFailure { error ->
            AppLogger.logError(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    /**
     * The filter runs on the server, and only alarms whose autoCreated field equals true are
     * delivered; an empty match posts null.
     */
    fun getAutoCreatedAlarms(): MutableLiveData<List<Alarm>> {
        val liveData = MutableLiveData<List<Alarm>>()

        getAlarmsCollection().whereEqualTo("autoCreated", true)
            .addSnapshotListener { snapshot, e ->
                onAlarmsSnapshot(liveData, snapshot, e)
            }

        return liveData
    }

    /**
     * Despite the name, each call signs in anonymously. On success it notifies onSuccess, seeds
     * the user data through runTransaction and logs sign-up or login from isNewUser.
     */
    fun observeAuthState() {
        auth.signInAnonymously()
            .addOnFailureListener(::onDataError)
            .addOnSuccessListener { listener?.onSuccess(it); runTransaction(); it.additionalUserInfo?.run { if (isNewUser) {
                Analytics.logSignUp(AccountType.ANONYMOUS)
            } else {Analytics.logLogin()} } }
    }

    /**
     * Same delete as the Stopwatch overload, addressed by id.
     */
    suspend fun deleteStopwatch(stopwatchId: String): Result<Unit> {
        return try {
            getCollectionStopwatches().document(stopwatchId).delete().await()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * updateTimers runs only after the delete has been awaited.
     */
    suspend fun deleteTimer(id: String): Result<Unit> {
        return try {
            getCollectionTimers().document(id).delete().await()
            preferences.updateTimers()
            Result.success(Unit)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * The result comes back through the Activity's onActivityResult, which must pass it to this
     * class's onActivityResult with the request code unchanged so the sign-in branch is taken.
     */
    fun startGoogleSignIn(act: Activity) {
        val signInOptions = buildSignInOptions()
        GoogleSignIn.getClient(act, signInOptions).signInIntent.also {
            act.startActivityForResult(it, RC_SING_IN)
        }
    }

    /**
     * Same intent as startGoogleSignIn, but its request code sends the result to
     * linkWithCredential instead of a new sign-in.
     */
    fun startReauthentication(
        act: Activity,
    ) {
        val signInOptions = buildSignInOptions()
        GoogleSignIn.getClient(act, signInOptions).signInIntent.also {
            act.startActivityForResult(it, RC_SING_IN_BACKUP)
        }
    }

    /**
     * A missing alarm decodes to null, the null assertion then throws, and the catch turns that
     * into a failure Result.
     */
    suspend fun getAlarmSound(alarmId: String): Result<Sound> {
        return try {
            val alarmDocSnapshot =
                getAlarmsCollection().document(alarmId).get().await()
            val alarm = alarmDocSnapshot.toObject(Alarm::class.java)
            alarmDocSnapshot.id?.let { alarm?.id = it }
            Result.success(alarm!!.sound)
        } catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * An empty collection gives an empty list here, unlike getAlarms, which posts null.
     */
    suspend fun fetchAlarms(): Result<List<Alarm>> {
        return try {
            val collectionAlarmsSnapshot =
                getAlarmsCollection().get().await()
            val remoteAlarmsList =
                collectionAlarmsSnapshot.toObjects(Alarm::class.java)
            collectionAlarmsSnapshot.withIndex().forEach {
                remoteAlarmsList[it.index].id = it.value.id
            }
            Result.success(remoteAlarmsList)
        }  catch (e: Throwable) {
            Timber.e(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Every failure returns null without logging. A missing app document also gives null, and so
     * does a failed bed-times read, which drops the whole profile rather than keeping its stored
     * bed times.
     */
    suspend fun getBlockingSleepProfileWithBedTimes(): SleepProfile? {
        val documentApp = try {
            getDocumentApp().get().await()
        } catch (e: Exception) {
            return null
        }
        return try {
            val documentApp2 = documentApp?.toObject(App::class.java)
            val collectionBedTimesSnapshot = getCollectionBedTimes().get().await()
            val bedTimes = collectionBedTimesSnapshot?.toObjects(
                BedTime::class.java)

            collectionBedTimesSnapshot?.withIndex()?.forEach {
                bedTimes?.get(it.index)?.apply {
                    id = it.value.id
                }
            }
            // apply returns the profile itself, now holding the freshly read bed times, or an
            // empty list when none decoded.
            documentApp2?.sleepProfile?.apply { this.bedTimes = bedTimes.orEmpty().toMutableList() }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Ids are copied by position; a missing decode result falls back to an empty list.
     */
    suspend fun fetchClocks(): Result<List<Clock>> {
        return try {
            val snapshot = getCollectionClocks().get().await()
            val clocks = snapshot?.toObjects(Clock::class.java)

            snapshot?.forEachIndexed { index, document ->
                clocks?.get(index)?.id = document.id
            }
            Result.success(clocks ?: emptyList())
        } catch (e: Throwable) {
            AppLogger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * arrayRemove deletes every element equal to the given challenge; removing one that is absent
     * still succeeds.
     */
    suspend fun removeAlarmCloseChallenge(alarmId: String, challenge: Challenge): Result<Unit> {
        return try {
            getAlarmsCollection().document(alarmId)
                .update("auto.closeChallenges", FieldValue.arrayRemove(challenge))
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            AppLogger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    suspend fun removeAlarmSnoozeChallenge(alarmId: String, challenge: Challenge): Result<Unit> {
        return try {
            getAlarmsCollection().document(alarmId)
                .update("auto.snoozeChallenges", FieldValue.arrayRemove(challenge))
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            AppLogger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Not wrapped in Result: a failed read or AuthException propagates to the caller. It issues
     * one query for the devices plus one per device, in sequence, so three devices cost four
     * queries.
     */
    suspend fun getDevicesWithAlarms(): List<Device> {
        val devices = ArrayList<Device>()

        val devicesSnapshot = getCollectionDevices().get().await()
        if (devicesSnapshot != null && !devicesSnapshot.isEmpty) {
            // Each device's id is set from its document id, which is the value the alarm query
            // below uses.
            val oldDevicesTmp = devicesSnapshot.toObjects(Device::class.java)
            devicesSnapshot.forEachIndexed { index, document ->
                oldDevicesTmp[index].id = document.id
            }
            devices.addAll(oldDevicesTmp)
        }

        for (device in devices) {
            // Alarmen vom alten Gerät auslesen
            val snapshot = getAlarmsCollection(device.id).get().await()
            if (snapshot != null && !snapshot.isEmpty) {
                val alarmTmp = snapshot.toObjects(Alarm::class.java)
                snapshot.forEachIndexed { index, document ->
                    alarmTmp[index].id = document.id
                }
                // Appends this device's alarms to whatever its decoded object already carried;
                // copyDevice later reads this list.
                device.alarms += alarmTmp
            }
        }

        return devices
    }

    /**
     * Only drops the auth callback; snapshot listeners registered earlier keep running.
     */
    fun clearListenerRegistration() {
        listener = null
    }

    /**
     * The alarm goes under the current device with a generated id, which is returned.
     */
    suspend fun saveAlarm(alarm: Alarm): Result<String> {
        return try {
            val ref = getAlarmsCollection().add(alarm).await()
            Result.success(ref.id)
        } catch (e: Throwable) {
            AppLogger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * The generated document id is returned; the sleep-profile listeners pick the new bed time up
     * through their bed-times listener.
     */
    suspend fun saveBedTime(time: BedTime): Result<String> {
        return try {
            val ref = getCollectionBedTimes().add(time).await()
            Result.success(ref.id)
        } catch (e: Throwable) {
            AppLogger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Save a clock
     */
    suspend fun saveClock(clock: Clock) = runCatching {
        // add returns the new document's reference; its generated id becomes the Result value, and
        // updateClocks runs only after the write.
        val alarmCollection = getCollectionClocks().add(clock).await()
        preferences.updateClocks()
        alarmCollection.id
    }.onFailure {
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    /**
     * Fetch the sleep profile together with its bed times
     *
     * @return sleep profile
     */
    suspend fun getSleepProfileWithBedTimes() = runCatching {
        // A missing app document falls back to a default SleepProfile instead of failing.
        val querySnapshot = getDocumentApp().get().await()
        val app = querySnapshot?.toObject(App::class.java)
        val sleepProfile = app?.sleepProfile ?: SleepProfile()
        // A failed bed-times fetch is logged inside fetchBedTimes and leaves the stored bed times,
        // so this Result is still success.
        fetchBedTimes().onSuccess {
            sleepProfile.bedTimes = it.toMutableList()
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
        // The generated id is returned; the cloud flag is not set on the saved object.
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
        // Replaces the whole auto map, so any close and snooze challenges not included in
        // automation are lost.
        getAlarmsCollection()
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
        // Writes the whole array in one step, unlike the arrayUnion and arrayRemove methods, which
        // change single elements.
        getAlarmsCollection()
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
        // Ids are copied by position; the template flag is not set here, unlike getTimersLiveData.
        val alarmQuerySnapshot = getCollectionTimers().get().await()
        val timerList = alarmQuerySnapshot?.toObjects(Timer::class.java)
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
    suspend fun setAlarmDates(alarmId: String, dates: List<String>?): Result<Unit> = runCatching {
        // A null list writes a null field rather than removing it.
        getAlarmsCollection()
            .document(alarmId)
            .update("dates", dates)
            .await()
        Unit
    }.onFailure {
        AppLogger.logError(it)
        FirebaseCrashlytics.getInstance().recordException(it)
    }

    fun currentUser(): FirebaseUser? = auth.currentUser

    /**
     * True for anonymous users too; isSignedIn narrows the check.
     */
    fun hasCurrentUser(): Boolean = auth.currentUser != null

    /**
     * False when no user is signed in; otherwise it is true while the user is a guest
     * (anonymous).
     */
    fun isSignedIn(): Boolean = hasCurrentUser() && currentUser()?.isAnonymous == true

    /**
     * Any request code other than the two below still parses the intent but does nothing with the
     * account. Only ApiException is caught; other exceptions reach the caller.
     */
    fun onActivityResult(act: Activity, requestCode: Int, intent: Intent?) {

        try {
            val result = GoogleSignIn.getSignedInAccountFromIntent(intent)

            // getResult throws ApiException when the Google flow failed or was cancelled, which
            // goes to onFailed.
            val account = result.getResult(ApiException::class.java)
            when (requestCode) {
                // A code of 9283 starts a fresh sign-in that replaces the current user, while 9393
                // links the Google account to the current user.
                RC_SING_IN -> {
                    val firebaseCredential = GoogleAuthProvider.getCredential(account?.idToken, null)
                    signInWithCredential(firebaseCredential)
                }

                RC_SING_IN_BACKUP -> {
                    val firebaseCredential = GoogleAuthProvider.getCredential(account?.idToken, null)
                    linkWithCredential(firebaseCredential)
                }
            }

        } catch (e: ApiException) {
            listener?.onFailed(e)

        }
    }

    /**
     * Writes only the time field; the string is stored as given.
     */
    suspend fun setAlarmTime(alarmId: String, time: String) = runCatching {
        getAlarmsCollection().document(alarmId).update("time", time).await()
        Unit
    }.onFailure { error ->
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    suspend fun setAlarmDays(alarmId: String, days: String) = runCatching {
        getAlarmsCollection().document(alarmId).update("days", days).await()
        Unit
    }.onFailure { error ->
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    suspend fun setAlarmSound(alarmId: String, sound: Sound) = runCatching {
        getAlarmsCollection().document(alarmId).update("sound", sound).await()
        Unit
    }.onFailure { error ->
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    /**
     * The dotted path replaces only the sound inside sleepProfile, leaving its other keys and the
     * bed-times subcollection untouched.
     */
    suspend fun setSleepProfileSound(sound: Sound) = runCatching {
        getDocumentApp().update("sleepProfile.sound", sound).await()
        Unit
    }.onFailure { error ->
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    suspend fun setAlarmVibration(alarmId: String, vibration: Vibration) = runCatching {
        getAlarmsCollection().document(alarmId).update("vibration", vibration).await()
        Unit
    }.onFailure { error ->
        Timber.e(error)
        FirebaseCrashlytics.getInstance().recordException(error)
    }

    /**
     * Replaces the whole snooze array, like setAlarmCloseChallenges does for close challenges.
     */
    suspend fun setAlarmSnoozeChallenges(alarmId: String, challenges: List<Challenge>) =
        runCatching {
            getAlarmsCollection().document(alarmId).update("auto.snoozeChallenges", challenges).await()
            Unit
        }.onFailure { error ->
            Timber.e(error)
            FirebaseCrashlytics.getInstance().recordException(error)
        }

    /**
     * Called after anonymous sign-in and after a Google sign-in, but not after linking. Failures
     * go to errorLiveData through onDataError.
     */
    fun runTransaction() {
        // Firestore may run this block more than once on contention, so initUserData should change
        // data only through the transaction. Success is not reported.
        Firebase.firestore.runTransaction { transaction ->
            initUserData(transaction)
        }.addOnFailureListener { e ->
            onDataError(e)
        }
    }

    /**
     * Each call registers its own listener on the alarm document and returns a new LiveData.
     */
    fun getAlarm(alarmId: String): MutableLiveData<Alarm> {
        val alarmLiveData = MutableLiveData<Alarm>()

        getAlarmsCollection().document(alarmId).addSnapshotListener { value, error ->
            onAlarmSnapshot(alarmLiveData, value, error)
        }
        return alarmLiveData
    }

    companion object {
        /**
         * Evaluates to "com", the first segment of the dotted id.
         */
        private val ROOT_PACKAGE: String = "com.mk.awake".split(".").first()

        // First segment of the application id, used as the id of the app document
        private val APP_ID = "com.mk.awake".split(".").first()

        /**
         * For example, "com.mk.awake" gives "awake".
         */
        // Last segment of the application id
        private val APP_NAME = "com.mk.awake".split(".").last()

        /**
         * Distinct request codes let onActivityResult tell a fresh sign-in from a linking flow.
         */
        private const val RC_SING_IN = 9283
        private const val RC_SING_IN_BACKUP = 9393
    }

}
