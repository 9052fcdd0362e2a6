/*
 * Immutable holder for seven optional text fields of a calendar event that can be passed between
 * Android components as a Parcelable. Values are written to a Parcel in a fixed field order and
 * rebuilt by CREATOR in that same order. equals, hashCode and toString cover all seven fields and
 * treat null as an ordinary value.
 */
package com.mk.awake.views.challenges;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class BarcodeCalendar implements Parcelable {

    /**
     * Any field may be null: the constructor does no checks, and Parcel.writeString and readString
     * carry null through unchanged.
     */
    private final String description;
    private final String organizer;
    private final String status;
    private final String summary;
    private final String location;
    private final String start;
    private final String end;

    public BarcodeCalendar(String description, String organizer, String status, String summary, String location,
            String start, String end) {
        this.description = description;
        this.organizer = organizer;
        this.status = status;
        this.summary = summary;
        this.location = location;
        this.start = start;
        this.end = end;
    }

    /**
     * The Android framework looks up this public static field, named CREATOR, when unparcelling.
     */
    public static final Parcelable.Creator<BarcodeCalendar> CREATOR = new BarcodeCalendarCreator();

    @Override
    public int describeContents() {
        // Zero because the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BarcodeCalendar)) {
            return false;
        } else {
            BarcodeCalendar that = (BarcodeCalendar) other;
            // Intrinsics.areEqual treats two nulls as equal and otherwise uses String.equals, so
            // two instances with nulls in the same fields still compare equal.
            if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.organizer, that.organizer)) {
                return false;
            } else if (!Intrinsics.areEqual(this.status, that.status)) {
                return false;
            } else if (!Intrinsics.areEqual(this.summary, that.summary)) {
                return false;
            } else if (!Intrinsics.areEqual(this.location, that.location)) {
                return false;
            } else if (!Intrinsics.areEqual(this.start, that.start)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.end, that.end);
            }
        }
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 and adds the next field's hash, with null
        // counting as 0. With every field null except end = "a", the result is 97; with only start
        // = "a", it is 97 * 31 = 3007. Int overflow simply wraps.
        int hash1 = (this.description != null ? this.description.hashCode() : 0) * 31;
        String organizer = this.organizer;
        int hash2 = (hash1 + (organizer != null ? organizer.hashCode() : 0)) * 31;
        String status = this.status;
        int hash3 = (hash2 + (status != null ? status.hashCode() : 0)) * 31;
        String summary = this.summary;
        int hash4 = (hash3 + (summary != null ? summary.hashCode() : 0)) * 31;
        String location = this.location;
        int hash5 = (hash4 + (location != null ? location.hashCode() : 0)) * 31;
        String start = this.start;
        int hash6 = (hash5 + (start != null ? start.hashCode() : 0)) * 31;
        String end = this.end;
        return hash6 + (end != null ? end.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BarcodeCalendar(" +
                "description=" + this.description +
                ", organizer=" + this.organizer +
                ", status=" + this.status +
                ", summary=" + this.summary +
                ", location=" + this.location +
                ", start=" + this.start +
                ", end=" + this.end +
                ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This write order must match the read order in createFromParcel exactly; swapping two
        // lines would silently move one field's value into another.
        out.writeString(description);
        out.writeString(organizer);
        out.writeString(status);
        out.writeString(summary);
        out.writeString(location);
        out.writeString(start);
        out.writeString(end);
    }

    public static final class BarcodeCalendarCreator implements Parcelable.Creator<BarcodeCalendar> {

        @Override
        public final BarcodeCalendar createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the seven readString calls fill the
            // constructor parameters in the order the fields were written.
            return new BarcodeCalendar(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public final BarcodeCalendar[] newArray(int size) {
            // The framework calls this to allocate arrays for parcelled collections; every slot
            // starts out null.
            return new BarcodeCalendar[size];
        }
    }
}
