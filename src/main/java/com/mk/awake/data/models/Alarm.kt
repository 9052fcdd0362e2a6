/*
 * Defines the alarm record that is stored in Firestore and passed between Android components as a
 * Parcelable. Each stored property is bound to a Firestore key through the FIELD_ constants in the
 * companion object. The id property is excluded from Firestore and travels only in parcels.
 * writeToParcel and AlarmCreator must agree on one field order, and Sound, Vibration and
 * Automation are written inline by their own parcel code. Equality and hashing cover the alarm's
 * settings but ignore created and id.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName
import android.os.Parcelable.Creator
import app.theme.nowIso
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties

/**
 * IgnoreExtraProperties lets Firestore map documents that carry keys with no matching property.
 * Keep stops the shrinker from removing or renaming the members that reflection-based mapping and
 * the CREATOR lookup rely on.
 */
@IgnoreExtraProperties
@Keep
data class Alarm(
    @get:PropertyName(
        FIELD_NAME
    )
    @set:PropertyName(
        FIELD_NAME
    )
    var name: String? = null,
    @get:PropertyName(
        FIELD_ON
    )
    @set:PropertyName(
        FIELD_ON
    )
    var on: Boolean = false,
    @get:PropertyName(
        FIELD_NAP
    )
    @set:PropertyName(
        FIELD_NAP
    )
    var nap: Boolean = false,
    @get:PropertyName(
        FIELD_TIME
    )
    @set:PropertyName(
        FIELD_TIME
    )
    var time: String = nowIso(),
    @get:PropertyName(
        FIELD_ONCE
    )
    @set:PropertyName(
        FIELD_ONCE
    )
    var once: Boolean = false,
    @get:PropertyName(
        FIELD_AUTO_CREATED
    )
    val autoCreated: Boolean = false,
    @get:PropertyName(
        FIELD_DAYS
    )
    @set:PropertyName(
        FIELD_DAYS
    )
    var days: String = "0000000",
    @get:PropertyName(
        FIELD_DATES
    )
    @set:PropertyName(
        FIELD_DATES
    )
    var dates: List<String>? = null,
    @get:PropertyName(
        FIELD_LOCATION
    )
    @set:PropertyName(
        FIELD_LOCATION
    )
    var location: String? = null,
    @get:PropertyName(
        FIELD_LOCATION_RANGE
    )
    @set:PropertyName(
        FIELD_LOCATION_RANGE
    )
    var locationRange: Int = 0,
    @get:PropertyName(
        FIELD_SOUND
    )
    @set:PropertyName(
        FIELD_SOUND
    )
    var sound: Sound = Sound(),
    @get:PropertyName(
        FIELD_VIBRATION
    )
    @set:PropertyName(
        FIELD_VIBRATION
    )
    var vibration: Vibration = Vibration(),
    @get:PropertyName(
        FIELD_AUTO
    )
    @set:PropertyName(
        FIELD_AUTO
    )
    var auto: Automation = Automation(),
    @get:PropertyName(
        FIELD_CREATED
    )
    @set:PropertyName(
        FIELD_CREATED
    )
    var created: String = nowIso(),
    @field:Exclude
    @get:Exclude
    @set:Exclude
    var id: String = "",
) : Parcelable {

    // Labels autoCreated as createdBySleepProfile and dates as dateRanges, and leaves out created,
    // so log output does not match the Firestore key names.
    override fun toString(): String {
        return "Alarm(name='$name', on=$on, nap=$nap, time=$time, once=$once, createdBySleepProfile=$autoCreated, days=$days, dateRanges='$dates', location=$location, locationRange=$locationRange, sound=$sound, vibration=$vibration, auto=$auto, id='$id')"
    }

    override fun describeContents() = 0

    // Writes fields in a fixed order that createFromParcel reads back position by position, so
    // adding, removing or reordering a field here without the same change there shifts every later
    // read. Booleans go out as 1 or 0; for example, on = true writes 1, which reads back as 1 !=
    // 0, that is, true.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(if (on) 1 else 0)
        out.writeInt(if (nap) 1 else 0)
        out.writeString(time)
        out.writeInt(if (once) 1 else 0)
        out.writeInt(if (autoCreated) 1 else 0)
        out.writeString(days)
        // A null dates list is written as a null marker, and createStringArrayList returns null
        // for it, so null survives the round trip.
        out.writeStringList(dates)
        out.writeString(location)
        out.writeInt(locationRange)
        // Nested objects are written in place, in the same order in which their CREATORs are
        // called on read.
        sound.writeToParcel(out, flags)
        vibration.writeToParcel(out, flags)
        auto.writeToParcel(out, flags)
        out.writeString(created)
        out.writeString(id)
    }

    class AlarmCreator : Creator<Alarm> {
        /**
         * The !! on time, days, created and id holds because those properties are non-null when
         * written; a parcel with a different layout would throw here.
         */
        override fun createFromParcel(parcel: Parcel) = Alarm(
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readInt(),
            Sound.CREATOR.createFromParcel(parcel),
            Vibration.CREATOR.createFromParcel(parcel),
            Automation.CREATOR.createFromParcel(parcel),
            parcel.readString()!!,
            parcel.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<Alarm>(size)
    }

    // Compares every property except created and id, so two alarms that differ only in document id
    // or creation time count as equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Alarm

        if (name != other.name) return false
        if (on != other.on) return false
        if (nap != other.nap) return false
        if (time != other.time) return false
        if (once != other.once) return false
        if (autoCreated != other.autoCreated) return false
        if (days != other.days) return false
        if (dates != other.dates) return false
        if (location != other.location) return false
        if (locationRange != other.locationRange) return false
        if (sound != other.sound) return false
        if (vibration != other.vibration) return false
        if (auto != other.auto) return false

        return true
    }

    // Mixes in the same properties that equals compares, multiplying by 31 at each step, so equal
    // alarms always hash alike; a null name, dates or location adds 0.
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + on.hashCode()
        result = 31 * result + nap.hashCode()
        result = 31 * result + time.hashCode()
        result = 31 * result + once.hashCode()
        result = 31 * result + autoCreated.hashCode()
        result = 31 * result + days.hashCode()
        result = 31 * result + (dates?.hashCode() ?: 0)
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + locationRange
        result = 31 * result + sound.hashCode()
        result = 31 * result + vibration.hashCode()
        result = 31 * result + auto.hashCode()
        return result
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is the form Android looks up when it
         * recreates a Parcelable.
         */
        @JvmField
        val CREATOR: Creator<Alarm> = AlarmCreator()

        const val COLLECTION_ALARMS = "alarms"

        const val FIELD_NAME = "name"
        const val FIELD_ON = "on"
        const val FIELD_NAP = "nap"
        const val FIELD_TIME = "time"
        const val FIELD_ONCE = "once"
        const val FIELD_AUTO_CREATED = "autoCreated"
        const val FIELD_DAYS = "days"
        const val FIELD_DATES = "dates"
        const val FIELD_LOCATION = "location"
        /**
         * This is the only key that differs from its property name: locationRange is stored as
         * location_range.
         */
        const val FIELD_LOCATION_RANGE = "location_range"
        const val FIELD_SOUND = "sound"
        const val FIELD_VIBRATION = "vibration"
        const val FIELD_AUTO = "auto"
        const val FIELD_CREATED = "created"

    }
}
