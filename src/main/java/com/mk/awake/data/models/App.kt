/*
 * Holds the app-level Firestore document, whose only declared property is the sleep profile stored
 * under the sleepProfile key. Parcelling delegates entirely to SleepProfile's own writeToParcel
 * and CREATOR. Equality, hashing and toString consider sleepProfile alone.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.firebase.firestore.PropertyName
import com.google.firebase.firestore.IgnoreExtraProperties
import com.mk.base.data.firebase.models.AppBase

@IgnoreExtraProperties
@Keep
data class App(
    @get:PropertyName(FIELD_SLEEP_PROFILE)
    @set:PropertyName(FIELD_SLEEP_PROFILE)
    var sleepProfile: SleepProfile = SleepProfile()
) : AppBase() {
    companion object {
        @JvmField
        val CREATOR: Creator<App> = AppCreator()

        const val FIELD_SLEEP_PROFILE = "sleepProfile"
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is App) return false

        if (sleepProfile != other.sleepProfile) return false

        return true
    }

    override fun hashCode(): Int {
        return sleepProfile.hashCode()
    }

    override fun toString(): String {
        return "App(sleepProfile=$sleepProfile)"
    }

    /**
     * Writes nothing but the sleep profile, so AppCreator must read back exactly one SleepProfile
     * to stay in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        sleepProfile.writeToParcel(out, flags)
    }
    class AppCreator : Creator<App> {
        override fun createFromParcel(parcel: Parcel) = App(SleepProfile.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int) = arrayOfNulls<App>(size)
    }
}
