/*
 * Lists three mail categories, each pairing an int code with a string resource id for its label.
 * Parcelling writes the constant's name rather than its code or position. Constants can therefore
 * be reordered without breaking parcels written earlier, but renaming one makes that data
 * unreadable.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

public enum BarcodeMailType implements android.os.Parcelable {
   TYPE_UNKNOWN(0, (R.string.barcode_mail_type_unknown)),
   TYPE_WORK(1, (R.string.barcode_mail_type_work)),
   TYPE_HOME(2, (R.string.barcode_mail_type_home));

   public static final android.os.Parcelable.Creator<BarcodeMailType> CREATOR = new BarcodeMailTypeCreator();

   private final int valueType;

   private final int labelRes;
    
   BarcodeMailType( int valueType,  int labelRes) {
      this.valueType = valueType;
      this.labelRes = labelRes;
   }

   public final int getLabelRes() {
      return this.labelRes;
   }

   public final int getValueType() {
      return this.valueType;
   }

   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int i) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "out");
      parcel.writeString(name());
   }

   public static final class BarcodeMailTypeCreator implements Parcelable.Creator<BarcodeMailType>  {
      public BarcodeMailTypeCreator() {
      }

      public final BarcodeMailType createFromParcel(Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // valueOf throws IllegalArgumentException when the parcel holds a name that no constant
         // has, and NullPointerException when the string read is null.
         return BarcodeMailType.valueOf(parcel.readString());
      }
      public final BarcodeMailType[] newArray(int size) {
         return new BarcodeMailType[size];
      }
   }
}
