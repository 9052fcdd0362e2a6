/*
 * Enumerates alarm categories and ties each one to a drawable resource. The constants are made
 * Parcelable by writing the constant's name and reading it back through valueOf.
 */
package app.alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

public enum AlarmCategory implements Parcelable {
    ALARM(R.drawable.ic_alarm),
    ALARM_NAP(R.drawable.ic_couch),
    SLEEP(R.drawable.ic_bed_reminder_time),
    TIMER(R.drawable.ic_timer),
    REMINDER_ALARM(R.drawable.ic_reminder_alarm),
    REMINDER_SLEEP(R.drawable.ic_reminder_sleep);

    public static final android.os.Parcelable.Creator<AlarmCategory> CREATOR = new app.alarm.model.AlarmCategory.CategoryCreator();
    private final int drawableRes;

    private AlarmCategory(int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Only the name goes into the parcel, so renaming a constant changes what gets written.
        // The drawable id is not stored and comes back from the constant itself.
        out.writeString(this.name());
    }

    public static final class CategoryCreator implements android.os.Parcelable.Creator<AlarmCategory> {
        @Override
        public AlarmCategory createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a name that matches no constant.
            return AlarmCategory.valueOf(parcel.readString());
        }

        @Override
        public AlarmCategory[] newArray(int size) {
            return new AlarmCategory[size];
        }
    }
}
