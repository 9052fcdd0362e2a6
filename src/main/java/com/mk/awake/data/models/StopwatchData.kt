/*
 * Holds a stopwatch's accumulated duration, lap and marker progress with their on/off flags, two
 * lists of Interval entries, a display format and an optional quickest-lap value, and flattens all
 * of it into a Parcel. writeToParcel and CREATOR.createFromParcel must walk the fields in exactly
 * the same order, because a Parcel carries no field names. Each list travels as a count followed
 * by its entries, and the format enum travels by its constant name.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import app.format.ElapsedTimeFormat

data class StopwatchData(
    val durationAccumulated: Long = 0,
    val lapProgress: Float = 0f,
    val progressAllowed: Boolean = false,
    val markerProgress: Float = 0f,
    val markerAllowed: Boolean = false,
    val rounds: MutableList<Interval> = ArrayList(),
    val breaks: MutableList<Interval> = ArrayList(),
    val format: ElapsedTimeFormat = ElapsedTimeFormat.M_SS_MM,
    val quickestLap: Int? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeLong(durationAccumulated)
        dest.writeFloat(lapProgress)
        // Booleans go as 1 or 0 because the reader maps any nonzero int back to true.
        dest.writeInt(if (progressAllowed) 1 else 0)
        dest.writeFloat(markerProgress)
        dest.writeInt(if (markerAllowed) 1 else 0)
        // The size goes first so the reader knows how many Interval records to pull before the
        // breaks list begins; breaks uses the same layout.
        dest.writeInt(rounds.size)
        rounds.forEach { round ->
            round.writeToParcel(dest, flags)
        }
        dest.writeInt(breaks.size)
        breaks.forEach { b ->
            b.writeToParcel(dest, flags)
        }
        // This is stored by name, so renaming or removing an ElapsedTimeFormat constant makes
        // valueOf throw when a parcel written earlier is read.
        dest.writeString(format.name)
        // Null is written as a single 0. A value writes 1 inside the let block and then the value
        // itself through this outer writeInt, so 3 goes out as 1, 3.
        dest.writeInt(
            quickestLap?.let {
                dest.writeInt(1)
                it
            } ?: 0
        )
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StopwatchData> {
            override fun createFromParcel(parcel: Parcel): StopwatchData {
                return StopwatchData(
                    parcel.readLong(),
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readInt() != 0,
                    parcel.readInt().let { count ->
                        ArrayList<Interval>(
                            count
                        ).run {
                            (0 until count).forEach { _ ->
                                add(
                                    Interval.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            this
                        }
                    },
                    parcel.readInt().let { count ->
                        ArrayList<Interval>(
                            count
                        ).run {
                            (0 until count).forEach { _ ->
                                add(
                                    Interval.CREATOR.createFromParcel(
                                        parcel
                                    )
                                )
                            }
                            this
                        }
                    },
                    ElapsedTimeFormat.valueOf(
                        parcel.readString()!!
                    ),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    }
                )
            }

            override fun newArray(size: Int): Array<StopwatchData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
