/*
 * Holds a phone entry (an optional phone type and a number) as an immutable Parcelable value. The
 * parcel layout is a 0/1 flag, then the type's own data when the flag is 1, then the number.
 * BarcodePhoneCreator reads the same sequence, so both sides must stay in step. Equality, hashing
 * and toString cover both fields.
 */
package com.mk.awake.views.challenges;

import android.os.Parcelable;

public final class BarcodePhone implements android.os.Parcelable {
	@org.jetbrains.annotations.Nullable
	private final com.mk.awake.views.challenges.BarcodePhoneType type;
	@org.jetbrains.annotations.Nullable
	private final String number;
	@org.jetbrains.annotations.NotNull
	public static final android.os.Parcelable.Creator<BarcodePhone> CREATOR;

	public BarcodePhone( @org.jetbrains.annotations.Nullable BarcodePhoneType t, @org.jetbrains.annotations.Nullable String n) {
		type = t;
		number = n;
	}

	@org.jetbrains.annotations.Nullable
	public final String getNumber() {
		return number;
	}

	@org.jetbrains.annotations.Nullable
	public final BarcodePhoneType getType() {
		return type;
	}

	@java.lang.Override
	public int describeContents() {
		return 0;
	}

	@java.lang.Override
	public boolean equals( Object obj) {
		if (this == obj) {return true;}
		if (!(obj instanceof BarcodePhone)) {return false;}
		BarcodePhone that = (BarcodePhone) obj;
		// The type is compared by reference because enum constants are unique; two null types are
		// equal.
		if (type != that.type) {return false;}
		if (!kotlin.jvm.internal.Intrinsics.areEqual(number, that.number)) {return false;}
			return true;
	}

	@java.lang.Override
	public int hashCode() {
		int i = 0;
		int iHashCode = type == null ? 0 : ((java.lang.Object) type).hashCode();
		if (number != null) {
			i = number.hashCode();
		}
		// Null fields count as 0; for example, a null type and number "1" (hash 49) give 0 * 31 +
		// 49 = 49.
		return (iHashCode * 31) + i;
	}

	@java.lang.Override
	@org.jetbrains.annotations.NotNull
	public java.lang.String toString() {
		return "BarcodePhone(type=" + type + ", number=" + number + ')';
	}

	@java.lang.Override
	public void writeToParcel( android.os.Parcel out, int flags) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(out, "out");
		if (type == null) {
			android.os.Parcel parcel = out;
			parcel.writeInt(0);
		} else {
			android.os.Parcel parcel2 = out;
			parcel2.writeInt(1);
			// The type writes its own name after the flag, and the number follows in both
			// branches, so the reader always finds the number last.
			type.writeToParcel(out, flags);
		}
		out.writeString(number);
	}

	static {
		CREATOR = new BarcodePhoneCreator();
	}
	public static final class BarcodePhoneCreator implements Parcelable.Creator<BarcodePhone> {
		@java.lang.Override
		@org.jetbrains.annotations.NotNull
		public com.mk.awake.views.challenges.BarcodePhone createFromParcel( android.os.Parcel parcel) {
			BarcodePhoneType localBarcodePhoneType = null;
			kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parcel, "parcel");
			// A zero flag leaves the type null and skips straight to reading the number.
			if(parcel.readInt() != 0) {
				localBarcodePhoneType =  BarcodePhoneType.CREATOR.createFromParcel(parcel);
			}
			return new BarcodePhone(localBarcodePhoneType, parcel.readString());
		}

		@java.lang.Override
		@org.jetbrains.annotations.NotNull
		public final BarcodePhone[] newArray(int i) {
			return new BarcodePhone[i];
		}
	}
}
