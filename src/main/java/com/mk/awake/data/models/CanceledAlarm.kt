/*
 * Records that one occurrence of an alarm was canceled, keyed by the alarm's id and a time string,
 * with its own random UUID as id. The companion helpers decide whether a record covers an Alarm. A
 * record matches when it has the same alarm id and the same calendar date (year and day of year);
 * the time of day is ignored.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.theme.DateTimeUtils
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.UUID

@IgnoreExtraProperties
@Keep
data class CanceledAlarm(var alarmId: String, var time: String, var id: String = UUID.randomUUID().toString()) :
        Parcelable {

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as CanceledAlarm

        if (alarmId != other.alarmId) return false
        if (time != other.time) return false
        if (id != other.id) return false

        return true
    }

    override fun toString(): String {
        return "CanceledAlarm(alarmId='$alarmId', time=$time, id='$id')"
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(alarmId)
        writeString(time)
        writeString(id)
    }

    class ParcelCreator : Parcelable.Creator<CanceledAlarm> {

        /**
         * Positional reads follow the write order: alarmId, time, id.
         */
        override fun createFromParcel(parcel: Parcel) =
                CanceledAlarm(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!
                )

        override fun newArray(size: Int): Array<CanceledAlarm?> = arrayOfNulls(size)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CanceledAlarm> = ParcelCreator()

        /**
         * Checks the Alarm's id and time; a null record gives false.
         */
        fun equalsToAlarm(alarm1: CanceledAlarm?, alarm: Alarm): Boolean {
            return CanceledAlarm.equalsToTime(alarm1, alarm.id, alarm.time)
        }

        /**
         * Returns true at the first record that matches; an empty list or no match gives false.
         */
        fun List<CanceledAlarm>.equalsToAlarm(alarm: Alarm): Boolean {
            var result = false
            forEach {
                result = equalsToAlarm(it, alarm)
                if(result) return result
            }
            return result
        }

        /**
         * Times at 07:00 and 22:30 on the same date match. The same day of year in different years
         * does not, because year is compared too.
         */
        fun equalsToTime(alarm: CanceledAlarm?, alarmId: String, time: String): Boolean {
            var result = false
            alarm?.let {
                val time1 = DateTimeUtils.parseLocalDateTime(alarm.time)
                val time2 = DateTimeUtils.parseLocalDateTime(time)
                if (alarm.alarmId == alarmId &&
                        time1.dayOfYear == time2.dayOfYear &&
                        time1.year == time2.year) {
                    result = true
                }
            }
            return result
        }

    }
}
