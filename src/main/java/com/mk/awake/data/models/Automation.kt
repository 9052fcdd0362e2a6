/*
 * Holds the close and snooze settings for an alarm: which challenges run, an optional app name,
 * auto flags, timeouts and a snooze phase limit. Firestore maps the properties to the document
 * keys in the companion constants, and most defaults come from ChallengeConfig. The object is also
 * passed between Android components as a Parcelable. writeToParcel writes each challenge list as a
 * count followed by its entries, then the scalar fields. ParcelCreator must read them back in
 * exactly that order.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.mk.awake.util.ChallengeConfig

@IgnoreExtraProperties
@Keep
data class Automation(

    @get:PropertyName(FIELD_CLOSE_CHALLENGES)
    @set:PropertyName(FIELD_CLOSE_CHALLENGES)
    var closeChallenges: ArrayList<Challenge> = ChallengeConfig.getCustomChallenges(),

    @get:PropertyName(FIELD_SNOOZE_CHALLENGES)
    @set:PropertyName(FIELD_SNOOZE_CHALLENGES)
    var snoozeChallenges: ArrayList<Challenge> = ChallengeConfig.getChallenges(),

    @get:PropertyName(FIELD_CLOSE_APP)
    @set:PropertyName(FIELD_CLOSE_APP)
    var closeApp: String? = null,

    @get:PropertyName(FIELD_CLOSE_AUTO)
    @set:PropertyName(FIELD_CLOSE_AUTO)
    var closeAuto: Boolean = false,

    @get:PropertyName(FIELD_CLOSE_AUTO_TIME)
    @set:PropertyName(FIELD_CLOSE_AUTO_TIME)
    var closeAutoTime: Long = ChallengeConfig.getBannerTimeoutMillis(),

    @get:PropertyName(FIELD_SNOOZE_Time)
    @set:PropertyName(FIELD_SNOOZE_Time)
    var snoozeTime: Long = ChallengeConfig.getShortTimeoutMillis(),

    @get:PropertyName(FIELD_SNOOZE_AUTO)
    @set:PropertyName(FIELD_SNOOZE_AUTO)
    var snoozeAuto: Boolean = false,

    @get:PropertyName(FIELD_SNOOZE_AUTO_TIME)
    @set:PropertyName(FIELD_SNOOZE_AUTO_TIME)
    var snoozeAutoTime: Long = ChallengeConfig.getLongTimeoutMillis(),

    @get:PropertyName(FIELD_SNOOZE_PHASES_MAX)
    @set:PropertyName(FIELD_SNOOZE_PHASES_MAX)
    var snoozePhasesMax: Int = 0,


    ):Parcelable {
    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * All nine properties are compared. The two challenge lists compare element by element through
     * Challenge.equals, so both order and contents matter.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Automation

        if (closeChallenges != other.closeChallenges) return false
        if (snoozeChallenges != other.snoozeChallenges) return false
        if (closeApp != other.closeApp) return false
        if (closeAuto != other.closeAuto) return false
        if (closeAutoTime != other.closeAutoTime) return false
        if (snoozeTime != other.snoozeTime) return false
        if (snoozeAuto != other.snoozeAuto) return false
        if (snoozeAutoTime != other.snoozeAutoTime) return false
        if (snoozePhasesMax != other.snoozePhasesMax) return false

        return true
    }

    /**
     * The write order here is a contract with ParcelCreator.createFromParcel. Adding, removing or
     * reordering a write means changing the reads the same way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The count comes first so the reader knows how many Challenge entries follow. An empty
        // list writes just 0.
        closeChallenges.let {
            writeInt(it.size)
            it.forEach { challenge ->
                challenge.writeToParcel(this, flags)
            }
        }
        snoozeChallenges.let {
            writeInt(it.size)
            it.forEach { challenge ->
                challenge.writeToParcel(this, flags)
            }
        }

        // closeApp may be null; writeString accepts null and readString returns it as null.
        writeString(closeApp)
        // Booleans are stored as ints 1/0, and the reader treats any non-zero value as true.
        writeInt(if (closeAuto) 1 else 0)
        writeLong(closeAutoTime)
        writeLong(snoozeTime)
        writeInt(if (snoozeAuto) 1 else 0)
        writeLong(snoozeAutoTime)
        writeInt(snoozePhasesMax)


    }

    class ParcelCreator : Parcelable.Creator<Automation> {

        override fun createFromParcel(parcel: Parcel): Automation {

            // Reads the count, then that many Challenges from the same parcel; a count of 0 gives
            // an empty list.
            val closeChallenges = parcel.let {
                val challenges = arrayListOf<Challenge>()
                val size = it.readInt()
                repeat(size) {
                    challenges.add(Challenge.CREATOR.createFromParcel(parcel))
                }
                challenges
            }

            val snoozeChallenges = parcel.let {
                val challenges = arrayListOf<Challenge>()
                val size = it.readInt()
                repeat(size) {
                    challenges.add(Challenge.CREATOR.createFromParcel(parcel))
                }
                challenges
            }

            // Kotlin evaluates arguments in the order they are written at the call site, even when
            // they are named. These reads therefore happen in the listed order, which matches
            // writeToParcel from closeApp through snoozePhasesMax. Moving a line would shift every
            // later read.
            return Automation(
                closeChallenges = closeChallenges,
                snoozeChallenges = snoozeChallenges,
                closeApp = parcel.readString(),
                closeAuto = parcel.readInt() != 0,
                closeAutoTime = parcel.readLong(),
                snoozeTime = parcel.readLong(),
                snoozeAuto = parcel.readInt() != 0,
                snoozeAutoTime = parcel.readLong(),
                snoozePhasesMax = parcel.readInt()
            )
        }

        /**
         * Part of the Parcelable.Creator contract: returns an array of the requested size with
         * every slot null.
         */
        override fun newArray(size: Int): Array<Automation?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Automation> = ParcelCreator()

        /**
         * These strings are the Firestore document keys. Renaming one changes the key that is read
         * and written, so documents stored under the old key would no longer fill that property.
         */
        const val FIELD_CLOSE_CHALLENGES = "closeChallenges"
        const val FIELD_SNOOZE_CHALLENGES = "snoozeChallenges"
        const val FIELD_CLOSE_APP = "closeApp"
        const val FIELD_CLOSE_AUTO = "closeAuto"
        const val FIELD_CLOSE_AUTO_TIME = "closeAutoTime"
        const val FIELD_SNOOZE_AUTO = "snoozeAuto"
        const val FIELD_SNOOZE_Time = "snoozeTime"
        const val FIELD_SNOOZE_AUTO_TIME = "snoozeAutoTime"
        const val FIELD_SNOOZE_PHASES_MAX= "snoozePhaseMax"

    }
}
