/*
 * Holds an SMS entry (a phone number and a message, both possibly null) as an immutable Parcelable
 * value. writeToParcel writes the number and then the message, and BarcodeSmsCreator reads two
 * strings in that same order. Swapping either side would silently swap the fields. Equality and
 * hashing compare both strings null-safely.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;

public final class BarcodeSms implements android.os.Parcelable {
   @org.jetbrains.annotations.Nullable
   private final String phoneNumber;
   @org.jetbrains.annotations.Nullable
   private final String message;
   /**
    * Filled by the static block below; Android looks this field up by name to rebuild instances.
    */
   @org.jetbrains.annotations.NotNull
   public static final android.os.Parcelable.Creator<BarcodeSms> CREATOR;

   public BarcodeSms( @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String m) {
      this.phoneNumber = s;
      this.message = m;
   }

   @org.jetbrains.annotations.Nullable
   public final String getMessage() {

      return this.message;
   }

   @org.jetbrains.annotations.Nullable
   public final String getPhoneNumber() {
      return this.phoneNumber;
   }

   public int describeContents() {
      return 0;
   }

   public boolean equals( Object obj) {
      if (this == obj) {return true;}
      if (!(obj instanceof BarcodeSms)) {return false;}
      BarcodeSms barcodeSms = (BarcodeSms) obj;
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.phoneNumber, barcodeSms.phoneNumber)) {return false;}
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, barcodeSms.message)) {return false;}
      return true;
   }

   @Override
   public int hashCode() {
      int intValue = 0;
      int hashCode = this.phoneNumber == null ? 0 : this.phoneNumber.hashCode();
      if (this.message != null) {
         intValue = this.message.hashCode();
      }
      // Same result as phoneHash * 31 + messageHash; for example, a null number and message "a"
      // give 97.
      return intValue + (hashCode * 31);
   }

   @java.lang.Override
   public String toString() {
      // The label spells SMS in capitals, so logged text differs from the class name.
      return "BarcodeSMS(phoneNumber=" + this.phoneNumber + ", message=" + this.message + ')';
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
      parcel.writeString(this.phoneNumber);
      parcel.writeString(this.message);
   }

   static {
      CREATOR = new BarcodeSmsCreator();
   }

   public static final class BarcodeSmsCreator implements android.os.Parcelable.Creator<BarcodeSms> {
      @Override
      public final BarcodeSms createFromParcel(Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Arguments are evaluated left to right, so the first string read becomes the phone
         // number and the second becomes the message.
         return new BarcodeSms(parcel.readString(), parcel.readString());
      }

      @Override
      public final BarcodeSms[] newArray(int i) {
         return new BarcodeSms[i];
      }
   }
}
