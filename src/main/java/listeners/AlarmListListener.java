package listeners;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.BedTime;

/**
 * Row actions of the alarm list (adapters.AlarmListAdapter), handled by the alarms screen.
 */
public interface AlarmListListener {
    /** The row's switch changed; the alarm already carries the new state. */
    void onAlarmToggled(Alarm alarm);

    /** Tap on an alarm row. */
    void onAlarmOpened(String id);

    /** Tap on a bedtime row. */
    void onBedTimeOpened(String id);

    /** Long press on an alarm row. */
    void showAlarmMenu(Alarm alarm);

    /** Long press on a nap row. */
    void showAlarmDeleteMenu(Alarm alarm);

    /** Long press on a bedtime row. */
    void showBedTimeMenu(BedTime bedTime);

    /** Tap or long press on a row while its alarm rings. */
    void onRefresh();
}
