/*
 * Models a stopwatch session as lists of ISO timestamp strings rather than elapsed durations. The
 * methods form a state machine: start moves INACTIVE to RUNNING, pause and resume toggle RUNNING
 * and PAUSED, lap works only while RUNNING, and finish returns to INACTIVE. laps holds the start
 * time, the lap times and the end time, while breaks holds pause and resume times in alternating
 * pairs. title, desc, created, laps and breaks go to Firestore, whereas status, cloud and id are
 * excluded from it but still travel through the parcel.
 */
package com.mk.awake.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.theme.DateTimeUtils
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import com.mk.awake.util.SessionState
import java.util.UUID

/**
 * Unknown fields in a Firestore document are skipped. The three excluded properties are never read
 * from storage, so a loaded stopwatch starts INACTIVE, with cloud false and a fresh random id,
 * until the caller sets them.
 */
@IgnoreExtraProperties
@Keep
data class Stopwatch (
    @get:PropertyName( FIELD_TITLE ) @set:PropertyName( FIELD_TITLE ) var title: String = "",
    @get:PropertyName( FIELD_DESC ) @set:PropertyName( FIELD_DESC ) var desc: String = "",
    @get:PropertyName( FIELD_CREATED ) @set:PropertyName( FIELD_CREATED ) var created: String = DateTimeUtils.nowIso(),
    @get:PropertyName( FIELD_LAPS ) @set:PropertyName( FIELD_LAPS ) var laps: MutableList<String> = mutableListOf(),
    @get:PropertyName( FIELD_BREAKS ) @set:PropertyName( FIELD_BREAKS ) var breaks: MutableList<String> = mutableListOf(),
    @field:Exclude @get:Exclude @set:Exclude var status: SessionState = SessionState.INACTIVE,
    @field:Exclude @get:Exclude @set:Exclude var cloud: Boolean = false,
    @field:Exclude @get:Exclude @set:Exclude var id: String = UUID.randomUUID().toString(),
) : Parcelable {

    /**
     * The first laps entry is the start time. After finish the status is INACTIVE again, so a
     * second start appends to the same laps list.
     */
    fun start() {
        if( status != SessionState.INACTIVE ) return

        laps.add(DateTimeUtils.nowIso())
        status = SessionState.RUNNING
    }

    /**
     * Adds an intermediate timestamp between the start and end entries. Calls while paused or
     * inactive are ignored.
     */
    fun lap() {
        if( status != SessionState.RUNNING ) return

        laps.add(DateTimeUtils.nowIso())
    }

    /**
     * Pause times occupy even indexes of breaks and resume times odd ones. While paused, breaks
     * therefore has an odd size and its last entry is the open pause.
     */
    fun pause() {
        if( status != SessionState.RUNNING ) return

        breaks.add(DateTimeUtils.nowIso())
        status = SessionState.PAUSED
    }

    fun resume() {
        if( status != SessionState.PAUSED ) return

        breaks.add(DateTimeUtils.nowIso())
        status = SessionState.RUNNING
    }

    /**
     * Has no status guard, so every call appends an end time, even on an inactive stopwatch.
     * Finishing while paused ends the stopwatch at the pause.
     */
    fun finish() {
        // The open pause moves from breaks to laps as the end time, so no unmatched pause remains.
        // Example: breaks [p1, r1, p2] becomes [p1, r1], and p2 is appended to laps.
        if (status == SessionState.PAUSED) {
            laps.add(breaks.removeAt(breaks.lastIndex))
            status = SessionState.INACTIVE
            return
        }
        laps.add(DateTimeUtils.nowIso())
        status = SessionState.INACTIVE
    }

    /**
     * Unlike Source, this compares every property, including id, so copies with different random
     * ids are never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as Stopwatch

        if (title != other.title) return false
        if (desc != other.desc) return false
        if (created != other.created) return false
        if (laps != other.laps) return false
        if (breaks != other.breaks) return false
        if (status != other.status) return false
        if (cloud != other.cloud) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + created.hashCode()
        result = 31 * result + laps.hashCode()
        result = 31 * result + breaks.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + cloud.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun describeContents() = 0
    /**
     * Must mirror CREATOR's read order. status writes itself and is read back through
     * SessionState.CREATOR.
     */
    override fun writeToParcel( dest: Parcel, flags: Int ) = with( dest ) {
        writeString( title )
        writeString( desc )
        writeString( created )
        writeStringList( laps )
        writeStringList( breaks )
        status.writeToParcel( dest, flags )
        writeInt( if( cloud ) 1 else 0 )
        writeString( id )
    }

    override fun toString(): String {
        return "Stopwatch(title='$title', desc='$desc', created=$created, laps=$laps, breaks=$breaks, status=$status, cloud=$cloud, id='$id')"
    }

    companion object {
        /**
         * The Firestore collection that stores stopwatch documents; the FIELD_* constants below
         * are its document keys.
         */
        const val COLLECTION_STOPWATCHES = "stopwatches"
        const val FIELD_TITLE = "title"
        const val FIELD_DESC = "desc"
        const val FIELD_CREATED = "created"
        const val FIELD_LAPS = "laps"
        const val FIELD_BREAKS = "breaks"

        @JvmField
        val CREATOR: Parcelable.Creator<Stopwatch> = object : Parcelable.Creator<Stopwatch> {
            // The !! calls rely on writeToParcel never writing null for these strings and lists,
            // which holds because those properties are non-nullable.
            override fun createFromParcel( source: Parcel ): Stopwatch = Stopwatch(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.createStringArrayList()!!,
                source.createStringArrayList()!!,
                SessionState.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                source.readString()!!
            )
            override fun newArray( size: Int ): Array<Stopwatch?> = arrayOfNulls( size )
        }
    }
}
