/*
 * Describes one sound choice: where it comes from, its name and source, a URI, cover images, and
 * folder and shuffle flags. It is stored in Firestore under the FIELD_* keys and passed between
 * Android components as a Parcelable. Every constructor parameter has a default, so Kotlin also
 * generates a no-argument constructor, which Firestore needs to build objects from documents. The
 * parcel methods write and read the nine fields in the same fixed order. Equality and hashing use
 * only a subset of the fields.
 */
package com.mk.awake.data.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.PropertyName
import com.mk.awake.R
import com.mk.awake.util.ChallengeConfig
import model.MusicSource
import java.util.ArrayList

/**
 * Each property carries PropertyName on both its getter and setter, so the Firestore key stays
 * fixed even if the Kotlin name changes. The type and uri defaults come from ChallengeConfig when
 * a new object is built.
 */
@Keep
data class Source(
    @get:PropertyName(FIELD_TYPE) @set:PropertyName(FIELD_TYPE) var type: MusicSource = ChallengeConfig.getThemeMode(),
    @get:PropertyName(FIELD_NAME) @set:PropertyName(FIELD_NAME) var name: String? = null,
    @get:PropertyName(FIELD_DESC) @set:PropertyName(FIELD_DESC) var desc: String? = null,
    @get:PropertyName(FIELD_SOURCE) @set:PropertyName(FIELD_SOURCE) var src: String? = null,
    @get:PropertyName(FIELD_URI) @set:PropertyName(FIELD_URI) var uri: String = ChallengeConfig.getDefaultAlarmUri(),
    @get:PropertyName(FIELD_DISPLAY_COVERS) @set:PropertyName(FIELD_DISPLAY_COVERS) var displayCovers: Boolean = false,
    @get:PropertyName(FIELD_COVERS) @set:PropertyName(FIELD_COVERS) var covers: ArrayList<String> = ArrayList(),
    @get:PropertyName(FIELD_FOLDER) @set:PropertyName(FIELD_FOLDER) var folder: Boolean = false,
    @get:PropertyName(FIELD_SHUFFLE) @set:PropertyName(FIELD_SHUFFLE) var shuffle: Boolean = false
) : Parcelable {

    /**
     * Excluded so Firestore's object mapping skips it; it needs a Context and is not a stored
     * property.
     */
    @Exclude
    fun getSoundName(ctx: Context): String {
        // The local copy shadows the property. A null name falls back to the default_sound string
        // resource, so the result is never null.
        var name = name ?: ctx.getString(R.string.default_sound)
        when (type) {
            MusicSource.SYSTEM -> {
            }
            MusicSource.DEVICE -> {
            }
            MusicSource.RADIO -> {
            }
            // Only SPOTIFY sources with a non-null src get a suffix: name "Song" and src "X" give
            // "Song <by text> X". Every other type returns the name unchanged.
            MusicSource.SPOTIFY -> {
                src?.let {
                    name += " ${ctx.getString(R.string.by)} $it"
                }
            }
        }
        return name
    }

    /**
     * desc, displayCovers and covers are ignored, so sources that differ only in those fields
     * count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as Source
        if (type != other.type) return false
        if (name != other.name) return false
        if (src != other.src) return false
        if (uri != other.uri) return false
        if (folder != other.folder) return false
        if (shuffle != other.shuffle) return false
        return true
    }

    /**
     * Hashes the same six fields that equals compares, which keeps equal objects hashing alike.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + ( name?.hashCode() ?: 0 )
        result = 31 * result + ( src?.hashCode() ?: 0 )
        result = 31 * result + uri.hashCode()
        result = 31 * result + folder.hashCode()
        result = 31 * result + shuffle.hashCode()
        return result
    }

    override fun toString(): String {
        return "SoundSource(type=$type, name='$name', src=$src, uri='$uri', isPlaylist=$folder, isShuffle=$shuffle)"
    }

    override fun describeContents() = 0
    /**
     * The write order must match the read order in CREATOR exactly. Booleans travel as 1 or 0
     * ints.
     */
    override fun writeToParcel( dest: Parcel, flags: Int ) = with( dest ) {
        writeParcelable( type, flags )
        writeString( name )
        writeString( desc )
        writeString( src )
        writeString( uri )
        writeInt( if( displayCovers ) 1 else 0 )
        writeStringList( covers )
        writeInt( if( folder ) 1 else 0 )
        writeInt( if( shuffle ) 1 else 0 )
    }

    companion object {
        /**
         * These strings are the stored document keys; renaming one stops existing documents from
         * filling that property.
         */
        const val FIELD_TYPE = "type"
        const val FIELD_NAME = "name"
        const val FIELD_DESC = "desc"
        const val FIELD_SOURCE = "src"
        const val FIELD_URI = "uri"
        const val FIELD_DISPLAY_COVERS = "dispCovers"
        const val FIELD_COVERS = "covers"
        const val FIELD_FOLDER = "folder"
        const val FIELD_SHUFFLE = "shuffle"

        @JvmField
        val CREATOR: Parcelable.Creator<Source> = object : Parcelable.Creator<Source> {
            // Reads follow constructor parameter order. The !! calls assume type, uri and covers
            // were written non-null, as writeToParcel does.
            override fun createFromParcel(source: Parcel): Source = Source(
                source.readParcelable<MusicSource>(Source::class.java.classLoader)!!,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()!!,
                source.readInt() != 0,
                source.createStringArrayList()!!,
                source.readInt() != 0,
                source.readInt() != 0
            )
            override fun newArray(size: Int): Array<Source?> = arrayOfNulls(size)
        }
    }
}
