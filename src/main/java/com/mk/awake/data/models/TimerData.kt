/*
 * Holds one snapshot of a timer (current and negative durations, elapsed time, progress and a
 * finished flag) so that Android can pass it between components as a Parcel. The Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable

data class TimerData(
    val durationCurrent: Long = 0,
    val durationCurrentNegative: Long = 0,
    val durationElapsed: Long = 0,
    val progress: Float = 0f,
    val finished: Boolean
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readFloat(),
        parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(durationCurrent)
        parcel.writeLong(durationCurrentNegative)
        parcel.writeLong(durationElapsed)
        parcel.writeFloat(progress)
        // The flag is written as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (finished) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimerData> {
        override fun createFromParcel(parcel: Parcel): TimerData = TimerData(parcel)

        override fun newArray(size: Int): Array<TimerData?> {
            return arrayOfNulls(size)
        }
    }
}
