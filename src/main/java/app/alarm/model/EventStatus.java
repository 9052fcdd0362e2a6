/*
 * Enumerates the three phases of an event (started, ongoing and finished), each with a label
 * string resource, and parcels them by constant name.
 */
package app.alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

public enum EventStatus implements Parcelable {
    STARTED(R.string.event_started),
    ONGOING(R.string.event_ongoing),
    FINISHED(R.string.event_finished);

    public static final android.os.Parcelable.Creator<EventStatus> CREATOR = new app.alarm.model.EventStatus.EventStatusCreator();
    private final int labelRes;

    private EventStatus(int labelRes) {
        this.labelRes = labelRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the name is written; the label id is recovered from the constant on read.
        out.writeString(this.name());
    }

    public static final class EventStatusCreator implements android.os.Parcelable.Creator<EventStatus> {
        @Override
        public EventStatus createFromParcel(Parcel parcel) {
            // Reading a name that matches no constant makes valueOf throw.
            return EventStatus.valueOf(parcel.readString());
        }

        @Override
        public EventStatus[] newArray(int size) {
            return new EventStatus[size];
        }
    }
}
