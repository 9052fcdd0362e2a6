/*
 * Records one timestamped event: an EventAction type with an optional status, texts, end time,
 * related key and a generated id, packed so it can travel as a Parcel. The set* methods change the
 * status in place and return the same instance, so calls can be chained. writeToParcel and the
 * Parcel constructor must stay in lockstep: the type comes first, then a 0/1 flag saying whether a
 * result is present, then six strings in a fixed order.
 */
package com.mk.awake.data.models.events

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.alarm.model.EventAction
import app.alarm.model.EventStatus
import app.theme.DateTimeUtils
import com.google.firebase.firestore.IgnoreExtraProperties
import java.util.UUID

@IgnoreExtraProperties
@Keep
data class Event(val type: EventAction,
                 var result: EventStatus? = null,
                 var title: String? = null,
                 var desc: String? = null,
                 val time: String = DateTimeUtils.nowIso(),
                 var endTime: String? = null,
                 var relatedKey: String? = null,
                 var id: String = UUID.randomUUID().toString())
    : Parcelable {
    /**
     * Stamps endTime from DateTimeUtils.nowIso() before marking the event FINISHED, so a finished
     * event always carries an end time.
     */
    fun setFinished(): Event {
        setTimeAsEndTime()
        result = EventStatus.FINISHED
        return this
    }
    fun setOngoing(): Event {
        result = EventStatus.ONGOING
        return this
    }
    fun setStarted(): Event {
        result = EventStatus.STARTED
        return this
    }
    fun setTimeAsEndTime() {
        endTime = DateTimeUtils.nowIso()
    }

    constructor(parcel: Parcel) : this(
            EventAction.CREATOR.createFromParcel(parcel),
            // a leading int flags whether a result follows
            if (parcel.readInt() == 0) null else EventStatus.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type.writeToParcel(parcel, flags)
        // Copying the mutable property to a local lets the null check and the write see the same
        // value.
        val currentResult = result
        if (currentResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentResult.writeToParcel(parcel, flags)
        }
        parcel.writeString(title)
        parcel.writeString(desc)
        parcel.writeString(time)
        parcel.writeString(endTime)
        parcel.writeString(relatedKey)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Event> {
        override fun createFromParcel(parcel: Parcel): Event {
            return Event(parcel)
        }

        override fun newArray(size: Int): Array<Event?> {
            return arrayOfNulls(size)
        }
    }

}
