/*
 * Pairs string start and end timestamps and makes them Parcelable. duration parses both with
 * DateTimeUtils.parseInstant on every read and subtracts epoch milliseconds; writeToParcel and the
 * private parcel constructor must share the start-then-end order.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.theme.DateTimeUtils

@Keep
data class Interval(
    var start: String,
    var end: String,
) : Parcelable {

    val duration: Long
        get() {
            // Yields a negative value when end is earlier than start.
            return DateTimeUtils.parseInstant(end).toEpochMilli() - DateTimeUtils.parseInstant(
                start
            ).toEpochMilli()
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(start)
        out.writeString(end)
    }

    companion object CREATOR : Parcelable.Creator<Interval> {
        override fun createFromParcel(parcel: Parcel): Interval {
            return Interval(parcel)
        }

        override fun newArray(size: Int): Array<Interval?> {
            return arrayOfNulls<Interval>(size)
        }
    }

    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!
    )
}
