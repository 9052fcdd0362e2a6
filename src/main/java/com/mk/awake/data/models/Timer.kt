/*
 * Models a timer that Firestore maps to and from a document and that can also pass through a
 * Parcel. Only title, desc, created and time reach Firestore, under the FIELD_* names. Status,
 * template, actionTimeStamps and id are excluded, so a timer read from Firestore gets the INACTIVE
 * default and a fresh random id. start, pause and resume each append the current ISO timestamp to
 * actionTimeStamps as they change status; pause acts only from RUNNING and resume only from
 * PAUSED.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.theme.nowIso
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.mk.awake.util.TaskState
import java.util.UUID

/**
 * Document fields with no matching property are ignored during mapping, and Keep stops code
 * shrinking from removing or renaming the accessors that reflection-based mapping needs.
 */
@IgnoreExtraProperties()
@Keep()
data class Timer(
    @get:PropertyName(FIELD_TITLE) @set:PropertyName(
        FIELD_TITLE
    ) var title: String? = null,
    @get:PropertyName(FIELD_DESC) @set:PropertyName(
        FIELD_DESC
    ) var desc: String? = null,
    @get:PropertyName(FIELD_CREATED) @set:PropertyName(
        FIELD_CREATED
    ) var created: String = nowIso(),
    @get:PropertyName(FIELD_TIME) @set:PropertyName(
        FIELD_TIME
    ) var time: Long = 0,
    @get:Exclude @set:Exclude var status: TaskState = TaskState.INACTIVE,
    @get:Exclude @set:Exclude var template: Boolean = false,
    @get:Exclude @set:Exclude var actionTimeStamps: List<String> = emptyList(),
    @get:Exclude @set:Exclude var id: String = UUID.randomUUID().toString()
) : Parcelable {

    /**
     * This mutates the same instance, giving it a new random id, and returns it rather than a
     * copy.
     */
    fun asLocalTimer(): Timer {
        id = UUID.randomUUID().toString()
        return this
    }

    fun delete() {
        status = TaskState.DELETED
    }

    override fun describeContents(): Int {
        return 0
    }

    fun finish() {
        status = TaskState.FINISHED
    }

    fun pause() {
        if (status != TaskState.RUNNING) return

        status = TaskState.PAUSED
        // A copied list replaces the old one because the property is typed as a read-only List.
        val list: MutableList<String> =
            actionTimeStamps.toMutableList()
        list.add(nowIso())
        actionTimeStamps = list
    }

    fun resume() {
        if (status != TaskState.PAUSED) return
        status = TaskState.RUNNING
        val list: MutableList<String> =
            actionTimeStamps.toMutableList()
        list.add(nowIso())
        actionTimeStamps = list
    }

    /**
     * Unlike pause and resume, this has no status check, so calling it again, even while running,
     * still adds a timestamp and sets RUNNING.
     */
    fun start() {
        val list: MutableList<String> =
            actionTimeStamps.toMutableList()
        list.add(nowIso())
        actionTimeStamps = list
        status = TaskState.RUNNING
    }

    override fun toString(): String {
        return "Timer(title=$title, desc=$desc, created='$created', time=$time, status=$status, template=$template, actionTimeStamps=$actionTimeStamps, id='$id')"
    }

    override fun writeToParcel(
        p0: Parcel,
        p1: Int
    ) {
        p0.writeString(title)
        p0.writeString(desc)
        p0.writeString(created)
        p0.writeLong(time)
        // TaskState writes itself here and is read back through TaskState.CREATOR; every field's
        // position must match createFromParcel.
        status.writeToParcel(p0, p1)
        p0.writeInt(if (template) 1 else 0)
        p0.writeStringList(actionTimeStamps)
        p0.writeString(id)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timer> = object : Parcelable.Creator<Timer> {
            override fun createFromParcel(parcel: Parcel): Timer {
                // created, the string list and id are non-null properties, so a parcel holding
                // null for them throws on the !! here.
                return Timer(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readLong(),
                    TaskState.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Timer?> {
                return arrayOfNulls(size)
            }
        }

        const val COLLECTION_TIMERS_TEMPLATES: String = "timers"

        const val FIELD_CREATED: String = "created"

        const val FIELD_DESC: String = "desc"

        const val FIELD_TIME: String = "time"

        const val FIELD_TITLE: String = "title"
    }
}
