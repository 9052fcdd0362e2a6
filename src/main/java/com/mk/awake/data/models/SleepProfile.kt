/*
 * Holds sleep settings, of which the four FIELD_* properties are mapped to Firestore, while id and
 * bedTimes are excluded and travel only through parcels. Nested Sound and BedTime values are
 * parceled inline through their own writeToParcel and CREATOR, so this class's write and read
 * sequences must mirror each other field by field. isSetUp derives from bedTimes and is folded
 * into the hand-written equals, hashCode and toString.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import kotlin.time.Duration.Companion.minutes

@IgnoreExtraProperties
@Keep
data class SleepProfile(
    @get:PropertyName(FIELD_SLEEP_MODE)
    @set:PropertyName(FIELD_SLEEP_MODE)
    var sleepMode: Boolean = false,

    @get:PropertyName(FIELD_REMINDER_TIME)
    @set:PropertyName(FIELD_REMINDER_TIME)
    var reminderTime: Long? = 30.minutes.inWholeMilliseconds,

    @get:PropertyName(FIELD_DOD)
    @set:PropertyName(FIELD_DOD)
    var dod: Boolean = true,

    @get:PropertyName(FIELD_SOUND)
    @set:PropertyName(FIELD_SOUND)
    var sound: Sound = Sound().apply { on = false },

    @field:Exclude
    @get:Exclude
    @set:Exclude
    var id: String = "",

    @field:Exclude
    @get:Exclude
    @set:Exclude
    var bedTimes: MutableList<BedTime> = ArrayList(),
) : Parcelable {
    companion object {
        const val FIELD_SLEEP_MODE = "sleepMode"
        const val FIELD_REMINDER_TIME = "reminderTime"
        const val FIELD_DOD = "dod"
        const val FIELD_SOUND = "sound"

        @JvmField
        val CREATOR: Parcelable.Creator<SleepProfile> = object : Parcelable.Creator<SleepProfile> {
            override fun createFromParcel(parcel: Parcel): SleepProfile {
                val sleepMode = parcel.readInt() != 0

                // A leading int flags presence: 0 means null and no long follows; otherwise the
                // long is read.
                val reminderTime: Long? =
                    if (parcel.readInt() == 0) null else parcel.readLong()

                val dod = parcel.readInt() != 0

                // Sound reads its own fields from the current parcel position, matching
                // sound.writeToParcel in writeToParcel.
                val soundParcel = Sound.CREATOR.createFromParcel(parcel)
                val id = parcel.readString()!!

                // Count prefix written by writeToParcel; for example, 2 means two BedTime records
                // follow back to back.
                val bedTimeSize = parcel.readInt()
                val bedTimes = ArrayList<BedTime>(bedTimeSize)
                for (i in 0 until bedTimeSize) {
                    bedTimes.add(BedTime.CREATOR.createFromParcel(parcel))
                }

                return SleepProfile(sleepMode, reminderTime, dod, soundParcel, id, bedTimes)
            }

            override fun newArray(size: Int): Array<SleepProfile?> {
                return arrayOfNulls(size)
            }
        }
    }

    val isSetUp: Boolean
        get() {
            return !bedTimes.isEmpty()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SleepProfile

        if (sleepMode != other.sleepMode) return false
        if (reminderTime != other.reminderTime) return false
        if (dod != other.dod) return false
        if (sound != other.sound) return false
        if (id != other.id) return false
        if (bedTimes != other.bedTimes) return false
        return isSetUp == other.isSetUp
    }

    // Uses the same fields as equals, so equal profiles hash alike.
    override fun hashCode(): Int {
        var result = sleepMode.hashCode()
        result = 31 * result + (reminderTime?.hashCode() ?: 0)
        result = 31 * result + dod.hashCode()
        result = 31 * result + sound.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + bedTimes.hashCode()
        result = 31 * result + isSetUp.hashCode()
        return result
    }

    override fun toString(): String {
        return "SleepProfile(sleepMode=$sleepMode, reminderTime=$reminderTime, dod=$dod, sound=$sound, id='$id', bedTimes=$bedTimes, isSetUp=$isSetUp)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (sleepMode) 1 else 0)
        // Writes the presence flag that createFromParcel checks before reading the long.
        if (reminderTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(reminderTime!!)
        }
        out.writeInt(if (dod) 1 else 0)
        sound.writeToParcel(out, flags)
        out.writeString(id)

        out.writeInt(bedTimes.size)
        for (bedTime in bedTimes) {
            bedTime.writeToParcel(out, flags)
        }
    }
}
