package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.mk.awake.util.ChallengeConfig
import com.mk.awake.util.ChallengeType
import com.mk.awake.util.Difficulty

import java.util.HashMap
import java.util.UUID

/**
 * A data class representing a challenge.
 *
 * @property type The type of challenge.
 * @property level The difficulty level of the challenge.
 * @property iterations The number of times the challenge needs to be completed.
 * @property data A hashmap to store any extra data required for the challenge.
 * @property id A unique identifier for the challenge.
 */
@IgnoreExtraProperties
@Keep
data class Challenge(
    @get:PropertyName(FIELD_TYPE)
    @set:PropertyName(FIELD_TYPE)
    var type: ChallengeType = ChallengeType.BRIGHT_ENVIRONMENT,
    @get:PropertyName(FIELD_LEVEL)
    @set:PropertyName(FIELD_LEVEL)
    var level: Difficulty = ChallengeConfig.getDefaultDifficulty(),
    @get:PropertyName(FIELD_ITER)
    @set:PropertyName(FIELD_ITER)
    var iterations: Int = 1,
    @get:PropertyName(FIELD_DATA)
    @set:PropertyName(FIELD_DATA)
    var data: HashMap<String, Any?> = HashMap(),
    @get:PropertyName(FIELD_ID)
    @set:PropertyName(FIELD_ID)
    var id: String = UUID.randomUUID().toString(),
) : Parcelable {
    /**
     * These strings are the stored Firestore keys. "iter" differs from the property name, so
     * renaming a constant changes which key existing documents are read from.
     */
    companion object {
        const val FIELD_TYPE = "type"
        const val FIELD_LEVEL = "level"
        const val FIELD_ITER = "iter"
        const val FIELD_DATA = "data"
        const val FIELD_ID = "id"

        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = Creator()
    }

    class Creator : Parcelable.Creator<Challenge> {
        /**
         * Reads must follow the writeToParcel order exactly. valueOf throws on an unknown enum
         * name, and !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): Challenge = Challenge(
            type = ChallengeType.valueOf(parcel.readString()!!),
            level = Difficulty.valueOf(parcel.readString()!!),
            iterations = parcel.readInt(),
            data = parcel.readInt().let { size ->
                val map = HashMap<String, Any?>(size)
                repeat(size) {
                    // Each entry is a key string followed by its value. readValue resolves
                    // parcelable values through this class's loader.
                    map[parcel.readString()!!] = parcel.readValue(Challenge::class.java.classLoader)
                }
                map
            },
            id = parcel.readString()!!
        )
        override fun newArray(size: Int): Array<Challenge?> = arrayOfNulls(size)
    }
    override fun describeContents() = 0
    override fun toString(): String =
        "Challenge(type=$type, level=$level, iterations=$iterations, data=$data, id='$id')"
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Enums travel by name, so renaming a constant breaks unparcelling data written under the
        // old name.
        out.writeString(type.name)
        out.writeString(level.name)
        out.writeInt(iterations)
        // Inline HashMap writing
        out.writeInt(data.size)
        data.forEach { (key, value) ->
            out.writeString(key)
            // writeValue handles only types Parcel can marshal, so any other value in data throws
            // here.
            out.writeValue(value)
        }
        out.writeString(id)
    }
}
