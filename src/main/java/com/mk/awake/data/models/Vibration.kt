/*
 * Holds vibration settings, namely an on/off flag, an intensity defaulting to 65 and a
 * VibrationPattern. Firestore maps them under the FIELD_* names, and they can also pass through a
 * Parcel. A helper builds a display label from string resources.
 */
package com.mk.awake.data.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.theme.formatPercent
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.mk.awake.R
import com.mk.awake.util.VibrationPattern

@Keep()
data class Vibration(
    @get:PropertyName(FIELD_ON) @set:PropertyName(
        FIELD_ON
    ) var on: Boolean = true,
    @get:PropertyName(
        FIELD_INTENSITY
    ) @set:PropertyName(
        FIELD_INTENSITY
    ) var intensity: Int = 65,
    @get:PropertyName(FIELD_PATTERN) @set:PropertyName(
        FIELD_PATTERN
    ) var pattern: VibrationPattern = VibrationPattern.DANCING_INCREASE
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This is excluded so Firestore mapping skips this get-prefixed method. When on, it returns
     * the enabled string, a dash and formatPercent(intensity, 100); otherwise it returns only the
     * disabled string.
     */
    @Exclude
    fun getTextValue(ctx: Context): String {
        return if (on) ("${ctx.getString(R.string.enabled)} - ${formatPercent(intensity, 100)}") else ctx.getString(
            R.string.disabled
        )
    }

    override fun writeToParcel(
        p0: Parcel,
        p1: Int
    ) {
        p0.writeInt(if (on) 1 else 0)
        p0.writeInt(intensity)
        // The pattern is written by constant name, so renaming a VibrationPattern constant makes
        // valueOf in createFromParcel throw. The read order must stay on, intensity, pattern.
        p0.writeString(pattern.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Vibration> = object : Parcelable.Creator<Vibration> {
            override fun createFromParcel(parcel: Parcel): Vibration {
                return Vibration(
                    parcel.readInt() != 0,
                    parcel.readInt(),
                VibrationPattern.valueOf(parcel.readString()!!)
                )
            }

            override fun newArray(size: Int): Array<Vibration?> {
                return arrayOfNulls(size)
            }
        }

        const val FIELD_INTENSITY: String = "intensity"

        const val FIELD_ON: String = "on"

        const val FIELD_PATTERN: String = "pattern"
    }
}
