/*
 * Enumerates barcode formats, each constant pairing an integer format value with a string resource
 * for its label, and makes them Parcelable by writing only the constant name.
 * BarcodeFormatCreator, exposed as CREATOR, reads that name back through valueOf, so writing and
 * reading depend on constant names rather than on the integer values.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

public enum BarcodeFormat implements Parcelable {
    FORMAT_UNKNOWN(-1, R.string.barcode_format_unknown),
    FORMAT_ALL_FORMATS(0, R.string.barcode_format_all),
    /**
     * From here on each value is a distinct single bit, 0x0001 through 0x1000, so several formats
     * can be OR-ed into one mask; the two constants above use 0 and -1 instead.
     */
    FORMAT_CODE_128(0x0001, R.string.barcode_format_code_128),
    FORMAT_CODE_39(0x0002, R.string.barcode_format_code_39),
    FORMAT_CODE_93(0x0004, R.string.barcode_format_code_93),
    FORMAT_CODABAR(0x0008, R.string.barcode_format_codabar),
    FORMAT_DATA_MATRIX(0x0010, R.string.barcode_format_data_matrix),
    FORMAT_EAN_13(0x0020, R.string.barcode_format_ean_13),
    FORMAT_EAN_8(0x0040, R.string.barcode_format_ean_8),
    FORMAT_ITF(0x0080, R.string.barcode_format_itf),
    FORMAT_QR_CODE(0x0100, R.string.barcode_format_qr_code),
    FORMAT_UPC_A(0x0200, R.string.barcode_format_upc_a),
    FORMAT_UPC_E(0x0400, R.string.barcode_format_upc_e),
    FORMAT_PDF417(0x0800, R.string.barcode_format_pdf417),
    FORMAT_AZTEC(0x1000, R.string.barcode_format_aztec);

    BarcodeFormat(int valueFormat, Integer labelRes) {
        this.valueFormat = valueFormat;
        this.labelRes = labelRes;
    }

    private final int valueFormat;
    private final Integer labelRes;

    public final int getValueFormat() {
        return valueFormat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(name());
    }

    public static final Creator<BarcodeFormat> CREATOR = new BarcodeFormatCreator();

    public final Integer getLabelRes() {
        return labelRes;
    }

    public static final class BarcodeFormatCreator implements Creator<BarcodeFormat> {
        @Override
        public final BarcodeFormat createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException when the name matches no constant, for
            // example after a constant is renamed.
            return BarcodeFormat.valueOf(parcel.readString());
        }

        @Override
        public final BarcodeFormat[] newArray(int size) {
            return new BarcodeFormat[size];
        }
    }
}
