package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.theme.DateTimeUtils

import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

/**
 * A data class representing a clock.
 *
 * @property timeZone The time zone ID of the clock.
 * @property city A flag indicating whether this clock represents a city.
 * @property title The title of the clock.
 * @property comment An optional comment associated with the clock.
 * @property created The creation time as a string.
 * @property id The identifier, excluded from Firestore serialization.
 */
@IgnoreExtraProperties
@Keep
data class Clock(
    @get:PropertyName(FIELD_TIME_ZONE)
    @set:PropertyName(FIELD_TIME_ZONE)
    var timeZone: String = "",
    @get:PropertyName(FIELD_CITY)
    @set:PropertyName(FIELD_CITY)
    var city: Boolean = false,
    @get:PropertyName(FIELD_TITLE)
    @set:PropertyName(FIELD_TITLE)
    var title: String = "",
    @get:PropertyName(FIELD_COMMENT)
    @set:PropertyName(FIELD_COMMENT)
    var comment: String? = null,
    @get:PropertyName(FIELD_CREATED)
    @set:PropertyName(FIELD_CREATED)
    var created: String = DateTimeUtils.nowIso(),
    @field:Exclude
    @get:Exclude
    @set:Exclude
    var id: String = "",
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Covers all six constructor properties, matching the generated data-class equals, which also
     * compares id. Keep both in step when adding a property.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (comment?.hashCode() ?: 0)
        result = 31 * result + city.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun toString(): String =
        "Clock(title='$title', comment='$comment', city=$city, timeZone='$timeZone', created=$created, id='$id')"

    /**
     * Field order is the format. Creator reads positionally in this same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(timeZone)
            // The Boolean is stored as 1 or 0 and read back as readInt() != 0.
            writeInt(if (city) 1 else 0)
            writeString(title)
            // comment may be null. It is the only field read back without !!.
            writeString(comment)
            writeString(created)
            writeString(id)
        }
    }

    /**
     * id has no field name because it is excluded from Firestore.
     */
    companion object {
        const val COLLECTION_CLOCKS = "clocks"
        const val FIELD_TIME_ZONE = "timeZone"
        const val FIELD_CITY = "city"
        const val FIELD_TITLE = "title"
        const val FIELD_COMMENT = "comment"
        const val FIELD_CREATED = "created"

        @JvmField
        val CREATOR: Parcelable.Creator<Clock> = Creator()
    }

    class Creator : Parcelable.Creator<Clock> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // Arguments are positional and must follow constructor order: timeZone, city, title,
            // comment, created, id. A null in any non-comment slot throws.
            Clock(readString()!!, readInt() != 0, readString()!!, readString(), readString()!!, readString()!!)
        }

        override fun newArray(size: Int) = arrayOfNulls<Clock>(size)
    }
}
