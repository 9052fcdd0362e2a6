/*
 * Five-state task status that travels in a Parcel by name: writeToParcel writes name(), and
 * CREATOR reads it back with valueOf.
 */
package com.mk.awake.util;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public enum TaskState implements Parcelable {
    INACTIVE,
    DELETED,
    PAUSED,
    RUNNING,
    FINISHED;

    public static final Creator<TaskState> CREATOR = new TaskStateCreator();

    public static final class TaskStateCreator implements Creator<TaskState> {
        @Override
        public final TaskState createFromParcel(final Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws when the string is null or names no constant, so renaming or removing
            // a constant breaks reading parcels written earlier.
            return valueOf(parcel.readString());
        }

        @Override
        public final TaskState[] newArray(final int size) {
            return new TaskState[size];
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
