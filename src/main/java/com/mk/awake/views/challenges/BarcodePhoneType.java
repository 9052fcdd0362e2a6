/*
 * Lists five phone categories, each with an int code from 0 to 4 and a string resource id for its
 * label. It is parcelled as the constant's name, so reordering is harmless, but renaming a
 * constant breaks reading parcels written before the rename.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

public enum BarcodePhoneType implements android.os.Parcelable {
   TYPE_UNKNOWN(0, (R.string.barcode_phone_type_unknown)),
   TYPE_WORK(1, (R.string.barcode_phone_type_work)),
   TYPE_HOME(2, (R.string.barcode_phone_type_home)),
   TYPE_FAX(3, (R.string.barcode_phone_type_fax)),
   TYPE_MOBILE(4, (R.string.barcode_phone_type_mobile));

   public static final android.os.Parcelable.Creator<BarcodePhoneType> CREATOR = new BarcodePhoneTypeCreator();

   private final int valueType;

   private final int labelRes;

   BarcodePhoneType( int valueType,  int labelRes) {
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

   public void writeToParcel(Parcel out, int flags) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
      // Only the name is written; the code and label resource come back with the constant itself
      // on reading.
      out.writeString(name());
   }

   public static final class BarcodePhoneTypeCreator implements Parcelable.Creator<BarcodePhoneType> {
      public BarcodePhoneTypeCreator() {
      }

      public BarcodePhoneType createFromParcel(Parcel parcel) {
         kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
         // An unknown name makes valueOf throw IllegalArgumentException, and a null string makes
         // it throw NullPointerException.
         return BarcodePhoneType.valueOf(parcel.readString());
      }

      public BarcodePhoneType[] newArray(int i) {
         return new BarcodePhoneType[i];
      }
   }
}
