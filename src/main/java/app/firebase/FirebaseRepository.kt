package app.firebase

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.logging.initLogTag
import app.time.currentDateTime
import app.time.formatDateTime
import app.time.parseDateTime
import app.util.AppLogger
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.firestore.ktx.toObject
import com.google.firebase.firestore.ktx.toObjects
import com.google.firebase.ktx.Firebase
import com.mk.awake.R
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.App
import com.mk.awake.data.models.BedTime
import com.mk.awake.data.models.Clock
import com.mk.awake.data.models.Device
import com.mk.awake.data.models.SleepProfile
import com.mk.awake.data.models.Stopwatch
import com.mk.awake.data.models.Timer
import com.mk.awake.util.RemoteComponent
import com.mk.base.data.firebase.models.AppBase
import kotlinx.coroutines.tasks.await
import java.time.LocalDateTime

/**
 * Each live getter attaches its own Firestore snapshot listener and returns a fresh LiveData,
 * while errors from every listener and transaction go to the one shared errorLiveData.
 */
class FirebaseRepository(app: Context, remote: RemoteComponent) {

    private val context: Context = app
    private val preferences: RemoteComponent = remote

    init {
        initLogTag(ROOT_PACKAGE)
    }

    /* Values */
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    private val errorLiveData: MutableLiveData<Exception> = MutableLiveData()
    private var listener: AuthCallback? = null

    /* Functions */

    fun getSleepProfile(): MutableLiveData<SleepProfile> {
        val sleepProfileLiveData: MutableLiveData<SleepProfile> = MutableLiveData()
        // Get profile data
        getDocumentApp()
            .addSnapshotListener { docSnapshot, error ->
                // Update profile data
                if (error != null) {
                    // setValue must run on the main thread, and Firestore delivers listener
                    // callbacks there by default.
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
                    val app = docSnapshot?.toObject<App>()
                    if (app != null) {
                        // Get bed times
                        getCollectionBedTimes()
                            .addSnapshotListener { colSnapshot, colError ->
                                if (colError != null) {
                                    errorLiveData.value = colError
                                    AppLogger.log(colError)
                                    return@addSnapshotListener
                                } else {
                                    // An empty collection leaves the bedTimes already in the app
                                    // document, but the profile is still posted.
                                    if (colSnapshot != null && !colSnapshot.isEmpty) {
                                        val bedTimes = colSnapshot.toObjects<BedTime>()
                                        // toObjects keeps document order, so index i pairs each
                                        // object with document i to copy its id.
                                        for ((index, doc) in colSnapshot.withIndex()) {
                                            bedTimes[index].id = doc.id
                                        }
                                        app.sleepProfile.bedTimes = bedTimes
                                    }
                                }
                                // Update data
                                sleepProfileLiveData.value = app.sleepProfile
                            }
                    }
                }
            }
        return sleepProfileLiveData
    }

    /**
     * Unlike getSleepProfile, this posts the profile exactly as stored in the app document,
     * without merging the bed-times collection.
     */
    fun getAppSleepProfile(): MutableLiveData<SleepProfile> {
        val sleepProfileLiveData: MutableLiveData<SleepProfile> = MutableLiveData()
        getDocumentApp()
            .addSnapshotListener { snapshot, error ->
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                }
                val app = snapshot?.toObject<App>()
                // Update data
                if (app != null) sleepProfileLiveData.value = app.sleepProfile
            }
        return sleepProfileLiveData
    }

    /**
     * Failures are logged and sent to Crashlytics but still returned as a failed Result for the
     * caller to handle.
     */
    private suspend fun getBedTimes(): Result<List<BedTime>> {
        return runCatching {
            val snap = getCollectionBedTimes()
                .get()
                .await()
            snap.toObjects<BedTime>().apply {
                snap.forEachIndexed { index, doc ->
                    this[index].id = doc.id
                }
            }
        }.onFailure { throwable ->
            AppLogger.log(throwable)
            FirebaseCrashlytics.getInstance().recordException(throwable)
        }
    }

    fun getClock(id: String): MutableLiveData<Clock> {
        val clockLiveData: MutableLiveData<Clock> = MutableLiveData()
        getClocksCollection().document(id)
            .addSnapshotListener { snapshot, error ->
                // Update data
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                } else {
                    val clock = snapshot?.toObject<Clock>()
                    val snapshotId = snapshot?.id
                    // The document id lives outside the stored fields, so it is copied onto the
                    // object here.
                    if (snapshotId != null && clock != null) clock.id = snapshotId
                    // Update data
                    if (clock != null) clockLiveData.value = clock
                }
            }
        return clockLiveData
    }

    fun getClocks(): MutableLiveData<List<Clock>> {
        val clocksLiveData: MutableLiveData<List<Clock>> = MutableLiveData()
        getClocksCollection()
            .addSnapshotListener { snapshot, error ->
                // Update data
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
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

    fun getBedTimesLiveData(): MutableLiveData<List<BedTime>> {
        val bedTimeLiveData: MutableLiveData<List<BedTime>> = MutableLiveData()
        getCollectionBedTimes()
            .addSnapshotListener { snapshot, error ->
                // Update data
                if (error != null) {
                    errorLiveData.value = error
                    AppLogger.log(error)
                    return@addSnapshotListener
                } else {
                    // An empty collection posts nothing, so observers keep the last list.
                    if (snapshot != null && !snapshot.isEmpty) {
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

    fun getStopwatches(): MutableLiveData<List<Stopwatch>> {
        val stopwatchesLiveData: MutableLiveData<List<Stopwatch>> = MutableLiveData()
        getStopwatchesCollection()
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
                        // Every item loaded here is flagged cloud, marking it as coming from
                        // Firestore.
                        stopwatches?.get(index)?.cloud = true
                    }
                }
                // Update data
                if (stopwatches != null) stopwatchesLiveData.value = stopwatches
            }
        return stopwatchesLiveData
    }

    fun getTimersTemplates(): MutableLiveData<List<Timer>> {
        val timersTemplatesLiveData: MutableLiveData<List<Timer>> = MutableLiveData()
        getTimersTemplatesCollection()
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
                        // Every timer loaded from this collection is flagged as a template.
                        templates?.get(index)?.template = true
                    }
                }
                // Update data
                if (templates != null) timersTemplatesLiveData.value = templates
            }
        return timersTemplatesLiveData
    }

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
                    // An empty collection posts null rather than an empty list, which is why the
                    // LiveData type is nullable.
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

    private fun createDefaultAlarms(context: Context): List<Alarm> {
        // Today's date at 07:00:00 for weekdays and 08:00:00 below for weekends.
        val weekdaysMillis = LocalDateTime.now().withHour(7).withMinute(0).withSecond(0)
        val weekendMillis = LocalDateTime.now().withHour(8).withMinute(0).withSecond(0)
        return listOf(
            Alarm(
                name = context.getString(R.string.placeholder_alarm_weekdays),
                time = formatDateTime(weekdaysMillis),
                days = "1111100"
            ),
            Alarm(
                name = context.getString(R.string.placeholder_alarm_weekend),
                time = formatDateTime(weekendMillis),
                days = "0000011"
            )
        )
    }

    /**
     * Success goes to the caller, while failure goes to the registered AuthCallback. With none
     * set, the failure is dropped.
     */
    fun signInWithCredential(credential: AuthCredential, onSuccess: (AuthResult) -> Unit) {
        auth.signInWithCredential(credential)
            .addOnSuccessListener(onSuccess)
            .addOnFailureListener { e ->
                listener?.onFailure(e)
            }
    }

    fun checkAppUsage(listenerSuccessful: (LocalDateTime?, LocalDateTime?, LocalDateTime?) -> Unit) {
        // Firestore may run the transaction body more than once on contention, so the callback can
        // fire again with freshly read values.
        Firebase.firestore.runTransaction { trans ->
            val refDocumentApp = getDocumentApp()
            // The callback receives the stored lastUsage before it is refreshed below, so callers
            // see the previous usage rather than now. If the app document is missing, nothing is
            // reported and nothing is written.
            val app: AppBase? = trans[refDocumentApp].toObject<App>()
            app?.let {
                listenerSuccessful(
                    it.rated?.let { rated -> parseDateTime(rated) },
                    parseDateTime(it.registered),
                    parseDateTime(it.lastUsage)
                )
                // Refresh the last usage of the app
                trans.update(refDocumentApp, "lastUsage", currentDateTime())
            }
        }.addOnFailureListener { e ->
            errorLiveData.value = e
            AppLogger.log(e)
        }
    }

    private fun signOutGoogle(activity: Activity) {
        val client = GoogleSignIn.getClient(activity, buildSignInOptions())
        client.signOut()
    }

    private fun registerDevice() {
        // The existence check and the write share one transaction, so a concurrent creation of the
        // same device document makes this retry instead of overwriting it.
        Firebase.firestore.runTransaction { transaction ->
            val device = Device()
            val snapshot = transaction[getCollectionDevices().document(device.getDeviceId())]
            // Only create the device document once
            if (!snapshot.exists()) {
                transaction.set(getCollectionDevices().document(device.getDeviceId()), device)
            }
        }.addOnFailureListener { e ->
            errorLiveData.value = e
            AppLogger.log(e)
        }
    }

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
    private fun getAlarmsCollection(deviceId: String = Device().getDeviceId()): CollectionReference =
        getCollectionDevices()
            .document(deviceId)
            .collection(Alarm.COLLECTION_ALARMS)

    fun copyDevice(goalDevice: Device, sourceDevice: Device, onSuccess: (Void?) -> Unit) {
        // The batch commits all alarm writes and the device document together, or none of them.
        Firebase.firestore.runBatch { batch ->
            val goalAlarms = getAlarmsCollection(goalDevice.getDeviceId())
            val sourceAlarms = getAlarmsCollection(sourceDevice.getDeviceId())
            for (alarm in sourceDevice.alarms) {
                // Alarm ids are reused as document ids, so a goal alarm with the same id is
                // overwritten, and goal alarms absent from the source are left in place.
                batch.set(goalAlarms.document(alarm.id), alarm)
            }
            val sourceDocument = getCollectionDevices().document(sourceDevice.getDeviceId())
            val goalDocument = getCollectionDevices().document(goalDevice.getDeviceId())
            // Keep the creation and last usage of the goal device
            batch.set(goalDocument, sourceDevice, SetOptions.mergeFields("created", "lastUsage"))
        }.addOnSuccessListener(onSuccess)
    }

    private fun getCollectionBedTimes(): CollectionReference =
        getDocumentApp()
            .collection(BedTime.COLLECTION_BED_TIMES)

    companion object {
        // Only the first dot-separated segment is kept, so "com.mk.awake" gives "com".
        private val ROOT_PACKAGE: String = "com.mk.awake".split(".").first()
    }

}
