package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.firestore.PropertyName
import com.mk.awake.util.ChallengeConfig

/**
 * A data class to represent a custom sound source.
 *
 * @property uri The URI of the sound file as a string.
 * @property name The display name of the sound.
 * @property desc A description for the sound.
 */
@Keep
data class CustomSoundSource(
    @get:PropertyName(FIELD_URI)
    @set:PropertyName(FIELD_URI)
    var uri: String = ChallengeConfig.getDefaultAlarmUri(),
    @get:PropertyName(FIELD_NAME)
    @set:PropertyName(FIELD_NAME)
    var name: String? = null,
    @get:PropertyName(FIELD_DESC)
    @set:PropertyName(FIELD_DESC)
    var desc: String? = null,
) : Parcelable {
    companion object {
        const val FIELD_URI = "uri"
        const val FIELD_NAME = "name"
        const val FIELD_DESC = "desc"

        @JvmField
        val CREATOR: Parcelable.Creator<CustomSoundSource> = Creator()
    }

    class Creator : Parcelable.Creator<CustomSoundSource> {
        /**
         * Reads uri, name, desc in the order they were written. Only uri is asserted non-null.
         */
        override fun createFromParcel(parcel: Parcel) = CustomSoundSource(parcel.readString()!!, parcel.readString(), parcel.readString())

        override fun newArray(size: Int) = arrayOfNulls<CustomSoundSource>(size)
    }

    override fun describeContents() = 0

    /**
     * Hashes the same three properties the generated equals compares, so equal sources hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = name?.hashCode() ?: 0
        result = 31 * result + (desc?.hashCode() ?: 0)
        result = 31 * result + uri.hashCode()
        return result
    }

    override fun toString(): String = "CustomSource(name='$name', desc=$desc, uri='$uri')"

    /**
     * Order must match createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(uri)
        out.writeString(name)
        out.writeString(desc)
    }
}
