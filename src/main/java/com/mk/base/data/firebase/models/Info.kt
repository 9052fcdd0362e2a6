/*
 * Holds a payments total that Firestore stores, plus a payments list that Firestore mapping
 * ignores and that only travels through Parcel. The parcel layout is the total as a long, then the
 * list size as an int, then each Payment written by its own writeToParcel. The Parcel constructor
 * reads back in that exact order, so both sides must change together.
 */
package com.mk.base.data.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName

@Keep
@IgnoreExtraProperties
data class Info(
    @get:PropertyName(FIELD_PAYMENTS_TOTAL)
    @set:PropertyName(FIELD_PAYMENTS_TOTAL)
    var paymentsTotal: Long = 0,
    @field:Exclude
    @get:Exclude
    @set:Exclude
    var payments: List<Payment> = mutableListOf(),
) : Parcelable {
    
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        mutableListOf<Payment>().apply {
            // The size int is read once as the loop bound, then that many Payment records are read
            // back to back; a size of 0 gives an empty list.
            for (x in 0 until parcel.readInt())
                add(Payment.CREATOR.createFromParcel(parcel))
        }
    )
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeLong(paymentsTotal)
            writeInt(payments.size)
            payments.forEach { it.writeToParcel(this, flags) }
        }
    }
    
    override fun describeContents() = 0
    
    companion object {
        const val FIELD_PAYMENTS_TOTAL = "paymentsTotal"
        
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                return Info(parcel)
            }
            
            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }
}
