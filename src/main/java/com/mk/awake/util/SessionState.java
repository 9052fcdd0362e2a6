/*
 * Three-state session status that travels in a Parcel by name: writeToParcel writes name(), and
 * CREATOR reads it back with valueOf.
 */
package com.mk.awake.util;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public enum SessionState implements Parcelable {
    INACTIVE,
    PAUSED,
    RUNNING;

    public static final Creator<SessionState> CREATOR = new SessionStateCreator();

    public static final class SessionStateCreator implements Creator<SessionState> {
        @Override
        public final SessionState createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws when the string is null or names no constant, so renaming a constant
            // breaks reading parcels written with the old name.
            return valueOf(parcel.readString());
        }

        @Override
        public final SessionState[] newArray(final int size) {
            return new SessionState[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.name());
    }
}
