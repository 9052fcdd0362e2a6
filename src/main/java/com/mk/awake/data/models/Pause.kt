/*
 * Holds pause settings that Firestore maps through the FIELD_* names and that also travel as a
 * Parcelable. The id is excluded from Firestore reads and writes, so it round-trips only through
 * parcels. The parcel order is the boolean as an int, then timePeriods, then id.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import app.theme.emptyString

/**
 * IgnoreExtraProperties makes Firestore skip document fields that have no matching property here.
 */
@Keep
@IgnoreExtraProperties
data class Pause(
    @get:PropertyName(FIELD_AUTO_PAUSE_PUBLIC_HOLIDAYS)
    @set:PropertyName(FIELD_AUTO_PAUSE_PUBLIC_HOLIDAYS)
    var autoPausePublicHolidays: Boolean = false,

    @get:PropertyName(FIELD_TIME_PERIODS)
    @set:PropertyName(FIELD_TIME_PERIODS)
    var timePeriods: String = emptyString(),

    @field:Exclude
    @get:Exclude
    @set:Exclude
    var id: String = ""
) : Parcelable {
    companion object {
        const val FIELD_AUTO_PAUSE_PUBLIC_HOLIDAYS = "autoPausePublicHolidays"
        const val FIELD_TIME_PERIODS = "timePeriods"

        @JvmField
        val CREATOR: Parcelable.Creator<Pause> = object : Parcelable.Creator<Pause> {
            override fun createFromParcel(parcel: Parcel): Pause {
                return Pause(parcel)
            }

            override fun newArray(size: Int): Array<Pause?> {
                return arrayOfNulls<Pause>(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The boolean is written as 1 or 0 because the parcel constructor reads it back with
        // readInt() != 0.
        out.writeInt(if (autoPausePublicHolidays) 1 else 0)
        out.writeString(timePeriods)
        out.writeString(id)
    }

    /**
     * Reads in writeToParcel's order; any mismatch would shift every later field.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!
    )
}
