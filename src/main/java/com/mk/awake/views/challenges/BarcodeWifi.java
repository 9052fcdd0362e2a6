/*
 * Holds a Wi-Fi entry (network name, password and encryption type, all possibly null) as an
 * immutable Parcelable value. Unlike the mail and phone entries, the two strings are written
 * first, and the 0/1 presence flag with the encryption type comes last. BarcodeWifiCreator reads
 * in that same order. Equality and hashing cover all three fields.
 */
package com.mk.awake.views.challenges;

import android.os.Parcelable;

public final class BarcodeWifi implements android.os.Parcelable {
	@org.jetbrains.annotations.Nullable
	private final String ssid;
	@org.jetbrains.annotations.Nullable
	private final String password;
	@org.jetbrains.annotations.Nullable
	private final WifiEncryptionType encryptionType;
	/**
	 * Set in the static block; Android finds this field by name to rebuild a BarcodeWifi.
	 */
	@org.jetbrains.annotations.NotNull
	public static final android.os.Parcelable.Creator<BarcodeWifi> CREATOR;

	public BarcodeWifi( @org.jetbrains.annotations.Nullable String s, @org.jetbrains.annotations.Nullable String p, @org.jetbrains.annotations.Nullable WifiEncryptionType enc) {
		this.ssid = s;
		this.password = p;
		this.encryptionType = enc;
	}

	@org.jetbrains.annotations.Nullable
	public final WifiEncryptionType getEncryptionType() {
		return this.encryptionType;
	}

	@org.jetbrains.annotations.Nullable
	public final String getPassword() {
		return this.password;
	}

	@org.jetbrains.annotations.Nullable
	public final String getSsid() {
		return this.ssid;
	}

	public int describeContents() {
		return 0;
	}

	public boolean equals( Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof BarcodeWifi)) {
			return false;
		}
		BarcodeWifi barcodeWifi = (BarcodeWifi) obj;
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.ssid, barcodeWifi.ssid)) {
			return false;
		}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(this.password, barcodeWifi.password)) {
			return false;
		}
		// The encryption type is compared by reference, so two null types count as equal.
		if (this.encryptionType != barcodeWifi.encryptionType) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		int intValue =  0;
		int hashCode = this.ssid == null ? 0 : this.ssid.hashCode();
		int hashCode2 = this.password == null ? 0 : this.password.hashCode();

		if (this.encryptionType != null) {
			intValue = ((java.lang.Object) this.encryptionType).hashCode();
		}
		// Fields are folded in with the factor 31 in the order ssid, password, type, each null
		// counting as 0; ssid "a" alone gives 97 * 31 * 31 = 93217.
		return (((hashCode * 31) + hashCode2) * 31) + intValue;
	}

	@Override
	public String toString() {
		return "BarcodeWifi(ssid=" + this.ssid + ", password=" + this.password + ", encryptionType=" + this.encryptionType + ')';
	}

	@Override
	public void writeToParcel( android.os.Parcel out, int flags) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
		out.writeString(this.ssid);
		out.writeString(this.password);
		android.os.Parcel parcel;
		// Flag 0 means no encryption type follows; 1 means its own data is written right after.
		if (this.encryptionType == null) {
			parcel = out;
			parcel.writeInt(0);
		}
		else {
			android.os.Parcel parcel2 = out;
			parcel2.writeInt(1);
			this.encryptionType.writeToParcel(out, flags);
		}
	}

	static {
		CREATOR = new BarcodeWifiCreator();
	}

	public static final class BarcodeWifiCreator implements Parcelable.Creator<BarcodeWifi> {
		@Override
		public BarcodeWifi createFromParcel( android.os.Parcel parcel) {
			WifiEncryptionType encryptionType = null;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");

			// These locals fix the read order (ssid, then password, then the flag), matching
			// writeToParcel.
			String ssid = parcel.readString();
			String password = parcel.readString();
			// A zero flag leaves the encryption type null and reads nothing more.
			if (parcel.readInt() != 0) {
				encryptionType =  WifiEncryptionType.CREATOR.createFromParcel(parcel);
			}
			return new BarcodeWifi(ssid, password, encryptionType);
		}

		@Override
		public BarcodeWifi[] newArray(int i) {
			return new BarcodeWifi[i];
		}
	}
}
