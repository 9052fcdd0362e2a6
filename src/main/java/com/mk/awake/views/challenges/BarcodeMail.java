/*
 * Holds one email entry (type, subject, address and body, each possibly null) as an immutable
 * value that Android can pass through a Parcel. Equality and hashing compare all four fields in a
 * null-aware way. writeToParcel writes a presence flag and the type, then subject, address and
 * body. BarcodeMailCreator reads them back in exactly that order, so the two methods must change
 * together.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

public final class BarcodeMail implements android.os.Parcelable {
   @org.jetbrains.annotations.Nullable
   private final BarcodeMailType type;
   @org.jetbrains.annotations.Nullable
   private final String subject;
   @org.jetbrains.annotations.Nullable
   private final String address;
   @org.jetbrains.annotations.Nullable
   private final String body;

   public BarcodeMail( @org.jetbrains.annotations.Nullable BarcodeMailType type,  @org.jetbrains.annotations.Nullable String subject,  @org.jetbrains.annotations.Nullable String address,  @org.jetbrains.annotations.Nullable String body) {

       this.type = type;
       this.subject = subject;
       this.address = address;
       this.body = body;
    }

    @org.jetbrains.annotations.Nullable
    public final String getAddress() {
        return this.address;
    }

    @org.jetbrains.annotations.Nullable
    public final String getBody() {
        return this.body;
    }

    @org.jetbrains.annotations.Nullable
    public final String getSubject() {
        return this.subject;
    }

    @java.lang.Override
    public int describeContents() {
        return 0;
    }

    @org.jetbrains.annotations.Nullable
    public final BarcodeMailType getType() {
        return this.type;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a BarcodeMail from a Parcel,
     * so it must stay public, static and non-null.
     */
    @org.jetbrains.annotations.NotNull
   public static final Parcelable.Creator<BarcodeMail> CREATOR = new BarcodeMailCreator();

   @Override
   public boolean equals( Object object) {
      if (this == object) {
         return true;
      }

      if (!(object instanceof BarcodeMail)) {
         return false;
      }

      BarcodeMail barcodeMail = ((BarcodeMail) object);
      // Reference comparison is enough because each mail type constant is a single enum instance;
      // two null types count as equal.
      if (type != barcodeMail.type) {
         return false;
      }
      // areEqual treats two nulls as equal and otherwise calls equals, so a null subject and an
      // empty subject differ.
      if (!kotlin.jvm.internal.Intrinsics.areEqual(subject, barcodeMail.subject)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(address, barcodeMail.address)) {
         return false;
      }
      if (!kotlin.jvm.internal.Intrinsics.areEqual(body, barcodeMail.body)) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      int hashCode5 = 0;
      int hashCode6 = ((type == null) ? 0 : type.hashCode());
      int hashCode7 = subject == null ? 0 : subject.hashCode();
      int hashCode8 = address == null ? 0 : address.hashCode();
      if (body != null) {
         hashCode5 = body.hashCode();
      }
      // Each field's hash, or 0 for null, is folded in with the factor 31 in field order; with
      // only body set to "a" the result is 97.
      return (((((hashCode6 * 31) + hashCode7) * 31) + hashCode8) * 31) + hashCode5;
   }

   @Override
   public String toString() {
      return "BarcodeMail(type=" + this.type + ", subject=" + this.subject + ", address=" + this.address + ", body=" + this.body + ')';
   }
   @Override
   public void writeToParcel(Parcel parcel, int n) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
      // The int flag tells the reader whether a type follows: 0 means null and nothing else is
      // written for it, 1 means the enum's own data comes next.
      if (type == null) {
         parcel.writeInt(0);
      }
      else {
         parcel.writeInt(1);
         type.writeToParcel(parcel, n);
      }
      parcel.writeString(subject);
      parcel.writeString(address);
      parcel.writeString(body);
   }

   public static final class BarcodeMailCreator  implements Parcelable.Creator<BarcodeMail>{
      @Override
      public final BarcodeMail createFromParcel( Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates arguments left to right, so the flag and optional type are read before
         // subject, address and body, matching the write order.
         return new BarcodeMail(parcel.readInt() == 0 ? null : BarcodeMailType.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readString(), parcel.readString());
      }

      @Override
      public final BarcodeMail[] newArray(int n) {
         return new BarcodeMail[n];
      }
   }
}
