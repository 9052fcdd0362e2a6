/*
 * Lists Wi-Fi encryption kinds, each with an integer code and a display label resource, and
 * parcels them by name. writeToParcel writes name(), and Creator.createFromParcel turns it back
 * with valueOf. Renaming a constant therefore breaks reading data written under the old name, and
 * an unknown name makes valueOf throw IllegalArgumentException.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

import kotlin.jvm.internal.Intrinsics;

public enum WifiEncryptionType implements Parcelable {
    TYPE_OPEN(0, R.string.barcode_wifi_encryption_open),
    TYPE_WPA(1, R.string.barcode_wifi_encryption_wpa),
    TYPE_WEP(2, R.string.barcode_wifi_encryption_wep);

    public static final Parcelable.Creator<WifiEncryptionType> CREATOR = new Creator();

    /**
     * Code compared with Barcode.WiFi.getEncryptionType() in ChallengeBarcode.fromBarcode, where
     * the first constant with an equal code is chosen.
     */
    private final int valueType;

    private final int labelRes;

    public final int getLabelRes() {
        return labelRes;
    }

    WifiEncryptionType(int valueType, int labelRes) {
        this.valueType = valueType;
        this.labelRes = labelRes;
    }

    public final int getValueType() {
        return this.valueType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.name());
    }

    public static final class Creator implements Parcelable.Creator<WifiEncryptionType> {
        @Override
        public final WifiEncryptionType createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return WifiEncryptionType.valueOf(parcel.readString());
        }

        @Override
        public final WifiEncryptionType[] newArray(int size) {
            return new WifiEncryptionType[size];
        }
    }
}
