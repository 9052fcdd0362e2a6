/*
 * Describes one payment as a Firestore document in the payments collection and maps each property
 * to its stored field name through the constants. It is also Parcelable so that Info can nest it.
 * The parcel order is photoUrl, name, sku, created, then public as an int. The Parcel constructor
 * must read in that same order.
 */
package com.mk.base.data.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import app.theme.nowIso

@Keep
@IgnoreExtraProperties
data class Payment(
    @get:PropertyName(FIELD_PHOTO_URL)
    @set:PropertyName(FIELD_PHOTO_URL)
    var photoUrl: String? = null,
    @get:PropertyName(FIELD_NAME)
    @set:PropertyName(FIELD_NAME)
    var name: String? = null,
    @get:PropertyName(FIELD_SKU)
    @set:PropertyName(FIELD_SKU)
    var sku: String = "",
    @get:PropertyName(FIELD_DATE)
    @set:PropertyName(FIELD_DATE)
    var created: String = nowIso(),
    @get:PropertyName(FIELD_PUBLIC)
    @set:PropertyName(FIELD_PUBLIC)
    var public: Boolean = false,
) : Parcelable {
    
    constructor(parcel: Parcel) : this(
        photoUrl = parcel.readString(),
        name = parcel.readString(),
        sku = parcel.readString()!!,
        created = parcel.readString()!!,
        public = parcel.readInt() != 0
    )
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(photoUrl)
            writeString(name)
            writeString(sku)
            writeString(created)
            // The boolean is written as 1 or 0, and the reader treats any nonzero int as true.
            writeInt(if (public) 1 else 0)
        }
    }
    
    override fun describeContents() = 0
    
    companion object {
        const val COLLECTION_PAYMENTS = "payments"
        const val FIELD_PHOTO_URL = "photoUrl"
        const val FIELD_NAME = "name"
        const val FIELD_SKU = "sku"
        /**
         * The created property is stored under this date field name, not under a field called
         * created.
         */
        const val FIELD_DATE = "date"
        const val FIELD_PUBLIC = "public"
        
        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {
            override fun createFromParcel(parcel: Parcel): Payment {
                return Payment(parcel)
            }
            
            override fun newArray(size: Int): Array<Payment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
