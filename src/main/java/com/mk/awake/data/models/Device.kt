/*
 * Device models a phone as a Firestore document and as a Parcelable passed between Android
 * components. Firestore stores only manufacturer, model, created and lastUsage, under the FIELD_
 * names. id and alarms are excluded from Firestore, so they move only through the parcel.
 * writeToParcel and Creator.createFromParcel must keep the same order: four strings, id, an alarm
 * count, then each Alarm's own parcel form.
 */
package com.mk.awake.data.models

import android.os.Build
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.theme.DateTimeUtils

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.mk.awake.util.encode2

import java.util.ArrayList

/**
 * A data class representing a device.
 *
 * @property manufacturer The manufacturer of the device.
 * @property model The model of the device.
 * @property created The creation time as a string.
 * @property lastUsage The last usage time as a string.
 * @property id The identifier, excluded from Firestore serialization.
 * @property alarms A list of alarms for this device, excluded from Firestore serialization.
 */
@IgnoreExtraProperties
@Keep
data class Device(
    @get:PropertyName(FIELD_MANUFACTURER)
    @set:PropertyName(FIELD_MANUFACTURER)
    var manufacturer: String = Build.MANUFACTURER,
    @get:PropertyName(FIELD_MODEL)
    @set:PropertyName(FIELD_MODEL)
    var model: String = Build.MODEL,
    @get:PropertyName(FIELD_CREATED)
    @set:PropertyName(FIELD_CREATED)
    var created: String = DateTimeUtils.nowIso(),
    @get:PropertyName(FIELD_LAST_USAGE)
    @set:PropertyName(FIELD_LAST_USAGE)
    var lastUsage: String = DateTimeUtils.nowIso(),
    @field:Exclude
    @get:Exclude
    @set:Exclude
    var id: String = "",
    @field:Exclude
    @get:Exclude
    @set:Exclude
    var alarms: List<Alarm> = ArrayList(),
) : Parcelable {
    /**
     * The key joins manufacturer and model with an underscore before encode2. For example,
     * manufacturer A and model B become "A_B", so two phones of the same make and model share a
     * deviceId.
     */
    val deviceId: String @Exclude get() = "${manufacturer}_$model".encode2()
    override fun describeContents() = 0

    // id and alarms are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Device
        if (manufacturer != other.manufacturer) return false
        if (model != other.model) return false
        if (created != other.created) return false
        if (lastUsage != other.lastUsage) return false
        return true
    }

    /**
     * Hashing uses the same four fields as equals, so devices that are equal also hash alike.
     * Adding a field to one method without the other would break hashed collections.
     */
    override fun hashCode(): Int {
        var result = manufacturer.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + lastUsage.hashCode()
        return result
    }

    override fun toString(): String =
        "Device(manufacturer='$manufacturer', model='$model', dateCreated=$created, dateLastUsage=$lastUsage, id='$id', alarms=$alarms)"

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(manufacturer)
            writeString(model)
            writeString(created)
            writeString(lastUsage)
            writeString(id)
            // The count goes first so createFromParcel knows how many alarms to read. Each Alarm
            // writes itself with the same flags, so Alarm's own read order must match its write
            // order.
            writeInt(alarms.size)
            alarms.forEach { it.writeToParcel(this, flags) }
        }
    }

    companion object {
        const val COLLECTION_DEVICES = "devices"
        /**
         * These strings are the stored Firestore keys. Renaming one stops existing documents from
         * mapping onto that property.
         */
        const val FIELD_MANUFACTURER = "manufacturer"
        const val FIELD_MODEL = "model"
        const val FIELD_CREATED = "created"
        const val FIELD_LAST_USAGE = "lastUsage"

        @JvmField
        val CREATOR: Parcelable.Creator<Device> = Creator()
    }

    class Creator : Parcelable.Creator<Device> {
        /**
         * Reads follow the write order exactly. Each !! throws if a string came back null, so
         * every string field must be written non-null.
         */
        override fun createFromParcel(parcel: Parcel) = Device(
            manufacturer = parcel.readString()!!,
            model = parcel.readString()!!,
            created = parcel.readString()!!,
            lastUsage = parcel.readString()!!,
            id = parcel.readString()!!,
            alarms = parcel.readInt().let { size ->
                ArrayList<Alarm>(size).apply {
                    // Each alarm is read through Alarm.CREATOR. A count of zero gives an empty
                    // list.
                    repeat(size) {
                        add(Alarm.CREATOR.createFromParcel(parcel))
                    }
                }
            },
        )

        override fun newArray(size: Int) = arrayOfNulls<Device>(size)
    }
}
