/*
 * Enumerates the kinds of barcode content, each with an int code and a string resource id for its
 * label. Codes run from 0 to 12 in declaration order. Parcelling uses the constant's name, so a
 * parcel survives reordering but not renaming.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

public enum BarcodeType implements android.os.Parcelable {
    TYPE_UNKNOWN(0, R.string.barcode_unknown),
    TYPE_CONTACT_INFO(1, R.string.barcode_contact_info),
    TYPE_EMAIL(2, R.string.barcode_email),
    TYPE_ISBN(3, R.string.barcode_isbn),
    TYPE_PHONE(4, R.string.barcode_phone),
    TYPE_PRODUCT(5, R.string.barcode_product),
    TYPE_SMS(6, R.string.barcode_sms),
    TYPE_TEXT(7, R.string.barcode_text),
    TYPE_URL(8, R.string.barcode_url),
    TYPE_WIFI(9, R.string.barcode_wifi),
    TYPE_GEO(10, R.string.barcode_geo),
    TYPE_CALENDAR_EVENT(11, R.string.barcode_calendar_event),
    TYPE_DRIVER_LICENSE(12, R.string.barcode_driver_license);

    /**
     * Initialized after all constants exist, because a Java enum's constants are created first in
     * its static setup.
     */
    public static final android.os.Parcelable.Creator<BarcodeType> CREATOR = new BarcodeTypeCreator();

    private final int valueType;

    private final int labelRes;

    BarcodeType( int valueType,  int labelRes) {
        this.valueType = valueType;
        this.labelRes = labelRes;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    public final int getValueType() {
        return this.valueType;
    }

    public static final class BarcodeTypeCreator implements Parcelable.Creator<BarcodeType> {
        public BarcodeTypeCreator() {
        }

        public BarcodeType createFromParcel(Parcel parcel) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf needs an exact constant name; an unknown name throws
            // IllegalArgumentException and null throws NullPointerException.
            return BarcodeType.valueOf(parcel.readString());
        }

        public BarcodeType[] newArray(int i) {
            return new BarcodeType[i];
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags)  {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
        // Writes only the name; the code and label come back with the constant found on reading.
        out.writeString(name());
    }
}
