/*
 * Lists the four kinds of upcoming event, each tied to the drawable resource id that the upcoming
 * list shows as its icon.
 */
package app.upcoming;

import com.mk.awake.R;

public enum EventType {
    REMINDER_ALARM(R.drawable.ic_reminder_alarm),
    ALARM(R.drawable.ic_alarm),
    REMINDER_BED_TIME(R.drawable.ic_reminder_sleep),
    BED_TIME(R.drawable.ic_bed_reminder_time);

    public final int getDrawableRes() {
        return this.drawableRes;
    }

    private final int drawableRes;

    EventType(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
