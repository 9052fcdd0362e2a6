/*
 * Models a bedtime stored in Firestore: an ISO time string, a seven-character weekday flag string,
 * a creation timestamp and the document id. equals and hashCode are written by hand over the same
 * four fields, and the class is Parcelable with a fixed field order. getRegularityText turns the
 * day flags into a label. When no day is set, it instead compares the stored time's date with
 * today.
 */
package com.mk.awake.data.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.theme.DateTimeUtils
import com.google.firebase.firestore.DocumentId
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.mk.awake.R
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.TextStyle
import java.util.Locale

@IgnoreExtraProperties
@Keep
class BedTime(
    @get:PropertyName(FIELD_TIME)
    @set:PropertyName(FIELD_TIME)
    var time: String = DateTimeUtils.nowIso(),
    @get:PropertyName(FIELD_DAYS)
    @set:PropertyName(FIELD_DAYS)
    var days: String = "0000000",

    @get:PropertyName(FIELD_CREATED)
    @set:PropertyName(FIELD_CREATED)
    var created: String = DateTimeUtils.nowIso(),
    @field:DocumentId @get:DocumentId @set:DocumentId var id: String = "",
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * equals and hashCode both use time, days, created and id, so equal objects hash alike in sets
     * and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BedTime

        if (time != other.time) return false
        if (days != other.days) return false
        if (created != other.created) return false
        if (id != other.id) return false

        return true
    }

    // days holds one '0'/'1' flag per weekday, Monday first
    fun getRegularityText(ctx: Context): String {
        // Branches are tried top to bottom. "1111100" and "0000011" match their fixed labels
        // before the general list branch; "1111111" gives daily.
        return when {
            days == "1111100" -> ctx.getString(R.string.weekdays)
            days == "0000011" -> ctx.getString(R.string.weekend)
            days.all { it == '1' } -> ctx.getString(R.string.daily)
            days.any { it == '1' } -> {
                // Each flagged index becomes a short day name in the default locale, with index 0
                // as Monday. For example, "1010000" gives "Mon, Wed" in English.
                days.mapIndexed { i, d ->
                    if (d == '1') DayOfWeek.values()[i].getDisplayName(
                        TextStyle.SHORT,
                        Locale.getDefault()
                    )
                    else null
                }.filterNotNull().joinToString(", ")
            }
            days.any { it == '1' } -> {
                return ""
            }
            else -> {
                // Reached only when no day is flagged. Calendar dates are compared, so any time
                // on a later date gives "tomorrow", while a time on today's date gives "today".
                val now = LocalDateTime.now()
                // dif counts whole days between the two midnights. A date earlier than today gives
                // a negative dif and so also returns today.
                val dateTime = DateTimeUtils.parseLocalDateTime(time)
                val dif = Duration.between(
                    now.toLocalDate().atStartOfDay(),
                    dateTime.toLocalDate().atStartOfDay()
                ).toDays()
                if (dif > 0) {
                    ctx.getString(R.string.tomorrow)
                } else {
                    ctx.getString(R.string.today)
                }
            }

        }
    }

    override fun hashCode(): Int {
        var result = time.hashCode()
        result = 31 * result + days.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    /**
     * Writes four strings in the order createFromParcel reads them.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) = parcel.run {
        writeString(time)
        writeString(days)
        writeString(created)
        writeString(id)
    }

    class ParcelCreator : Parcelable.Creator<BedTime> {

        override fun createFromParcel(parcel: Parcel): BedTime {
            // The !! checks hold for parcels written by writeToParcel, since all four fields are
            // non-null Strings.
            return BedTime(
                time = parcel.readString()!!,
                days = parcel.readString()!!,
                created = parcel.readString()!!,
                id = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BedTime?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BedTime> = ParcelCreator()
        /**
         * Name of the Firestore collection that holds these documents.
         */
        const val COLLECTION_BED_TIMES = "bedTimes"
        const val FIELD_TIME = "time"
        const val FIELD_DAYS = "days"
        const val FIELD_CREATED = "created"

    }
}
