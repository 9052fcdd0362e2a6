/*
 * Enumerates alarm and sleep event actions, pairing each with the AlarmCategory it belongs to and
 * a string resource for its label. Several actions share a category, as the many ALARM ones do, so
 * a category cannot be mapped back to a single action. Instances cross parcels by name only, the
 * same scheme AlarmCategory uses, and are rebuilt through valueOf in the nested creator.
 */
package app.alarm.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mk.awake.R;

public enum EventAction implements Parcelable {
    ACTION_ALARM_REMINDER(AlarmCategory.REMINDER_ALARM, R.string.event_action_alarm_reminder_start),
    ACTION_ALARM_PREPARE(AlarmCategory.ALARM, R.string.event_action_alarm_prepare),
    ACTION_ALARM_START_PROCESS(AlarmCategory.ALARM, R.string.event_action_alarm_load),
    ACTION_ALARM_START_PREVIEW_CANCELED(AlarmCategory.ALARM, R.string.event_action_alarm_canceled),
    ACTION_ALARM_START_REPLACE_PREVIEW(AlarmCategory.ALARM, R.string.event_action_alarm_replace_preview_alarm),
    ACTION_ALARM_START_MISSED(AlarmCategory.ALARM, R.string.event_action_alarm_missed),
    ACTION_ALARM_START_SAME(AlarmCategory.ALARM, R.string.event_action_alarm_same),
    ACTION_ALARM_IGNORE_START(AlarmCategory.ALARM, R.string.event_action_alarm_ignore_start),
    ACTION_ALARM_REMINDER_IGNORE_START(AlarmCategory.REMINDER_ALARM, R.string.event_action_alarm_reminder_ignore_start),
    ACTION_ALARM_IGNORE(AlarmCategory.ALARM, R.string.event_action_alarm_ignore),
    PROCESS_ALARM_NAP(AlarmCategory.ALARM_NAP, R.string.event_action_alarm_nap_start),
    PROCESS_ALARM(AlarmCategory.ALARM, R.string.event_action_alarm_alarm_start),
    ACTION_SLEEP_REMINDER(AlarmCategory.REMINDER_SLEEP, R.string.event_action_sleep_reminder_start),
    ACTION_SLEEP_START(AlarmCategory.SLEEP, R.string.event_action_sleep_start),
    ACTION_SLEEP_IGNORE_START(AlarmCategory.SLEEP, R.string.event_action_sleep_ignore_start),
    ACTION_SLEEP_IGNORE(AlarmCategory.SLEEP, R.string.event_action_sleep_ignore),
    PROCESS_SLEEP(AlarmCategory.SLEEP, R.string.event_action_sleep_load);

    public static final android.os.Parcelable.Creator<EventAction> CREATOR = new app.alarm.model.EventAction.EventActionCreator();
    /**
     * Category this action is grouped under: for example, ACTION_SLEEP_IGNORE yields SLEEP while
     * ACTION_SLEEP_REMINDER yields REMINDER_SLEEP.
     */
    private final AlarmCategory category;
    private final int labelRes;

    private EventAction(AlarmCategory category, int labelRes) {
        this.category = category;
        this.labelRes = labelRes;
    }

    @Override
    public int describeContents() {
        // Zero because the parcel holds only a string and no file descriptors.
        return 0;
    }

    public final AlarmCategory getCategory() {
        return this.category;
    }

    public final int getLabelRes() {
        return this.labelRes;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Writes the name alone; the category and label are not stored and come back from the
        // constant when the name is read.
        out.writeString(this.name());
    }

    public static final class EventActionCreator implements android.os.Parcelable.Creator<EventAction> {
        @Override
        public EventAction createFromParcel(Parcel parcel) {
            // A name that no constant matches makes valueOf throw IllegalArgumentException, so the
            // writing and reading sides must share the same set of constants.
            return EventAction.valueOf(parcel.readString());
        }

        @Override
        public EventAction[] newArray(int size) {
            return new EventAction[size];
        }
    }
}
