/*
 * Describes a sound setting: whether it plays, its Source, its volume, and whether and over how
 * long the volume ramps. It is stored in Firestore under the FIELD_* names and passed as a
 * Parcelable. Source is nested both ways: Firestore maps it under "src", and the parcel writes it
 * inline through its own writeToParcel and CREATOR.
 */
package com.mk.awake.data.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.mk.awake.R
import com.mk.awake.util.ChallengeConfig

/**
 * Defaults: enabled, volume 35, volume ramp on, ramp time from
 * ChallengeConfig.getChallengeTimeoutMillis().
 */
@Keep
data class Sound(
    @get:PropertyName(FIELD_ON)
    @set:PropertyName(FIELD_ON)
    var on: Boolean = true,

    @get:PropertyName(FIELD_SOURCE)
    @set:PropertyName(FIELD_SOURCE)
    var source: Source = Source(),

    @get:PropertyName(FIELD_VOLUME)
    @set:PropertyName(FIELD_VOLUME)
    var volume: Int = 35,

    @get:PropertyName(FIELD_INCR_OR_DECR_VOLUME)
    @set:PropertyName(FIELD_INCR_OR_DECR_VOLUME)
    var incrOrDecrVolume: Boolean = true,

    @get:PropertyName(FIELD_INCR_OR_DECR_TIME)
    @set:PropertyName(FIELD_INCR_OR_DECR_TIME)
    var incrOrDecrTime: Long = ChallengeConfig.getChallengeTimeoutMillis()
) : Parcelable {
    companion object {
        const val FIELD_ON = "on"
        /**
         * The Firestore key is "src" although the property is named source.
         */
        const val FIELD_SOURCE = "src"
        const val FIELD_VOLUME = "volume"
        const val FIELD_INCR_OR_DECR_VOLUME = "incrOrDecrVolume"
        const val FIELD_INCR_OR_DECR_TIME = "incrOrDecrTime"

        @JvmField
        val CREATOR: Parcelable.Creator<Sound> = object : Parcelable.Creator<Sound> {
            override fun createFromParcel(parcel: Parcel): Sound {
                return Sound(parcel)
            }

            override fun newArray(size: Int): Array<Sound?> {
                return arrayOfNulls<Sound>(size)
            }
        }
    }

    @Exclude
    fun getTextValue(ctx: Context): String {
        // When on, yields the enabled label, a dash and the source's sound name; otherwise only
        // the disabled label.
        return if (on) ctx.getString(R.string.enabled) + " - " + source.getSoundName(ctx) else ctx.getString(
            R.string.disabled
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (on) 1 else 0)
        source.writeToParcel(out, flags)
        out.writeInt(volume)
        // Ints 1 and 0 stand for the booleans and are read back with readInt() != 0.
        out.writeInt(if (incrOrDecrVolume) 1 else 0)
        out.writeLong(incrOrDecrTime)
    }

    /**
     * Reads in writeToParcel's order; Source consumes its own fields between on and volume.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        Source.CREATOR.createFromParcel(parcel),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readLong()
    )
}
