package app.firebase

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.WriteBatch
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mk.awake.data.models.Alarm
import com.mk.awake.data.models.BedTime
import com.mk.awake.data.models.Challenge
import com.mk.awake.data.models.Clock
import com.mk.awake.data.models.Device
import com.mk.awake.util.RemoteComponent
import app.theme.DateTimeUtils
import kotlinx.coroutines.tasks.await
import logging.AppLogger

class FirebaseRepository(
    private val context: Context,
    private val preferences: RemoteComponent,
    private val auth: FirebaseAuth,
    private val errorLiveData: MutableLiveData<Exception>
) {

    companion object

    private var listener: AuthCallback? = null

    // -----------------------------------------------
    // Collection References
    // -----------------------------------------------
    private val usersCollection: CollectionReference
        get() = Firebase.firestore.collection("users")

    /**
     * Recomputed on every access, so it follows the signed-in user; it is null when no one is
     * signed in.
     */
    private val currentUserDocument: DocumentReference?
        get() = auth.uid?.let { uid -> usersCollection.document(uid) }

    private val clocksCollection: CollectionReference
        get() {
            // Every per-user collection throws UserNotAuthenticatedException when signed out; the
            // Result-returning methods turn that into a failure.
            val document = currentUserDocument ?: throw UserNotAuthenticatedException()
            return document.collection("clocks")
        }

    private val bedTimesCollection: CollectionReference
        get() = currentUserDocument?.collection("bedTimes") ?: throw UserNotAuthenticatedException()

    private val devicesCollection: CollectionReference
        get() = currentUserDocument?.collection("devices") ?: throw UserNotAuthenticatedException()

    // Without a device id the alarms of the current device are used
    private fun getAlarmsCollection(deviceId: String? = null): CollectionReference {
        // An explicit deviceId wins; with null, the id stored in preferences picks the current
        // device.
        return currentUserDocument?.let { document ->
            deviceId?.let {
                document.collection("devices").document(it).collection("alarms")
            } ?: document.collection("devices").document(preferences.getDeviceId()).collection("alarms")
        } ?: throw UserNotAuthenticatedException()
    }

    suspend fun getClocks(): Result<List<Clock>> {
        return try {
            val snapshot = clocksCollection.get().await()
            val clocks = snapshot?.toObjects(Clock::class.java)

            // Document ids are not among the mapped fields, so they are copied over by position,
            // relying on toObjects keeping snapshot order.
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
     * Alarms are paired by equal time only; if several source alarms share a time, the last one in
     * the source list decides the copied settings.
     */
    fun transferAlarms(goalDevice: Device, sourceDevice: Device, overwrite: Boolean) {
        sourceDevice.lastUsage = DateTimeUtils.nowIso()
        // Failures are not returned to the caller but posted to errorLiveData.
        Firebase.firestore.runBatch { batch: WriteBatch ->
            goalDevice.alarms.forEach { alarmId ->
                sourceDevice.alarms.forEach { source ->
                    alarmId.apply {
                        if (source.time == time) {
                            title = source.title
                            isEnabled = source.isEnabled
                            isDeletable = source.isDeletable
                            isSingleUse = source.isSingleUse
                            isVibrationEnabled = source.isVibrationEnabled
                            selectedDays = source.selectedDays
                            auto = source.auto
                            snoozeChallenge = source.snoozeChallenge
                            missionSnooze = source.missionSnooze
                            closeChallenge = source.closeChallenge
                        }
                    }
                }
            }
        }
            .addOnSuccessListener { }
            .addOnFailureListener { e: Exception ->
                errorLiveData.postValue(e)
            }
    }

    suspend fun removeAlarmCloseChallenge(alarmId: String, challenge: Challenge): Result<Unit> {
        return try {
            // Only the current device's alarms are targeted; update fails if the alarm document
            // does not exist, which ends in a failure Result.
            getAlarmsCollection().document(alarmId)
                .update("auto.closeChallenges", com.google.firebase.firestore.m_2.a(challenge))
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
                .update("auto.snoozeChallenges", com.google.firebase.firestore.m_2.a(challenge))
                .await()
            Result.success(Unit)
        } catch (e: Throwable) {
            AppLogger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    /**
     * Not wrapped in Result, so auth and network errors reach the caller; a missing or empty
     * snapshot gives an empty list.
     */
    suspend fun getDevicesWithAlarms(): List<Device> {
        val devices = ArrayList<Device>()

        val devicesSnapshot = devicesCollection.get().await()
        if (devicesSnapshot != null && !devicesSnapshot.isEmpty) {
            val oldDevicesTmp = devicesSnapshot.toObjects(Device::class.java)
            devicesSnapshot.forEachIndexed { index, document ->
                oldDevicesTmp[index].id = document.id
            }
            devices.addAll(oldDevicesTmp)
        }

        // One query per device, awaited in turn, so time grows with the number of devices; fetched
        // alarms are appended to whatever device.alarms already held.
        for (device in devices) {
            // Alarmen vom alten Gerät auslesen
            val snapshot = getAlarmsCollection(device.id).get().await()
            if (snapshot != null && !snapshot.isEmpty) {
                val alarmTmp = snapshot.toObjects(Alarm::class.java)
                snapshot.forEachIndexed { index, document ->
                    alarmTmp[index].id = document.id
                }
                device.alarms.addAll(alarmTmp)
            }
        }

        return devices
    }

    fun clearListenerRegistration() {
        listener = null
    }

    suspend fun saveAlarm(alarm: Alarm): Result<String> {
        return try {
            // add creates a document with a generated id under the current device, and that id is
            // returned.
            val ref = getAlarmsCollection().add(alarm).await()
            Result.success(ref.id)
        } catch (e: Throwable) {
            AppLogger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }

    suspend fun saveBedTime(time: BedTime): Result<String> {
        return try {
            val ref = bedTimesCollection.add(time).await()
            Result.success(ref.id)
        } catch (e: Throwable) {
            AppLogger.logError(e)
            FirebaseCrashlytics.getInstance().recordException(e)
            Result.failure(e)
        }
    }
}
