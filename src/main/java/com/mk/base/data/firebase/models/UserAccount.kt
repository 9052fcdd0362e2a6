/*
 * Represents a user document in the users collection. Creation time, first name, last name and
 * mail map to stored fields, while id is excluded from Firestore and kept only in memory and in
 * Parcel. All five strings are written and read in declaration order. equals and hashCode cover
 * all five properties, id included, so two accounts that differ only in id are unequal.
 */
package com.mk.base.data.firebase.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.IgnoreExtraProperties
import com.google.firebase.firestore.PropertyName
import app.theme.nowIso

@Keep
@IgnoreExtraProperties
data class UserAccount(
    @get:PropertyName(FIELD_CREATED)
    @set:PropertyName(FIELD_CREATED)
    var created: String = nowIso(),
    @get:PropertyName(FIELD_USER_FIRST_NAME)
    @set:PropertyName(FIELD_USER_FIRST_NAME)
    var firstName: String = "",
    @get:PropertyName(FIELD_USER_LAST_NAME)
    @set:PropertyName(FIELD_USER_LAST_NAME)
    var lastName: String = "",
    @get:PropertyName(FIELD_USER_MAIL)
    @set:PropertyName(FIELD_USER_MAIL)
    var mail: String = "",
    @field:Exclude
    @get:Exclude
    @set:Exclude
    var id: String = "",
) : Parcelable {
    
    /**
     * Each value is read with !! in the order writeToParcel writes them: created, firstName,
     * lastName, mail, id. Changing the order on one side only puts values into the wrong fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    ) {
    }
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(created)
            writeString(firstName)
            writeString(lastName)
            writeString(mail)
            writeString(id)
        }
    }
    
    override fun describeContents() = 0
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null other fails here too, because other?.javaClass is then null.
        if (javaClass != other?.javaClass) return false
        
        other as UserAccount
        
        if (created != other.created) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (mail != other.mail) return false
        if (id != other.id) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        // Folds the field hashes with a multiplier of 31, so field order changes the result and
        // Int overflow wraps. With field hashes 1, 2, 3, 4, 5 the steps give 1, 33, 1026, 31810
        // and then 986115.
        var result = created.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + mail.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }
    
    override fun toString(): String {
        // created is printed without quotes, while the other four strings are quoted.
        return "UserAccount(created=$created, firstName='$firstName', lastName='$lastName', mail='$mail', id='$id')"
    }
    
    companion object {
        const val COLLECTION_USERS = "users"
        
        const val FIELD_CREATED = "created"
        const val FIELD_USER_FIRST_NAME = "firstName"
        const val FIELD_USER_LAST_NAME = "lastName"
        const val FIELD_USER_MAIL = "mail"
        
        @JvmField
        val CREATOR: Parcelable.Creator<UserAccount> = object : Parcelable.Creator<UserAccount> {
            override fun createFromParcel(parcel: Parcel): UserAccount {
                return UserAccount(parcel)
            }
            
            override fun newArray(size: Int): Array<UserAccount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
