package cc;

import com.mk.awake.data.models.BedTime;

import java.util.List;

import schedule.AlarmSchedule;

/**
 * The alarm list split into its groups: alarms created by the timetable (board), naps, active and
 * inactive alarms, and the bed times. A null group has nothing to show.
 */
public final class AlarmGroups {
    private final List<AlarmSchedule> timetableAlarms;
    private final List<AlarmSchedule> napAlarms;
    private final List<AlarmSchedule> activeAlarms;
    private final List<AlarmSchedule> inactiveAlarms;
    private final List<BedTime> bedTimes;

    public AlarmGroups(List<AlarmSchedule> timetableAlarms, List<AlarmSchedule> napAlarms,
            List<AlarmSchedule> activeAlarms, List<AlarmSchedule> inactiveAlarms, List<BedTime> bedTimes) {
        this.timetableAlarms = timetableAlarms;
        this.napAlarms = napAlarms;
        this.activeAlarms = activeAlarms;
        this.inactiveAlarms = inactiveAlarms;
        this.bedTimes = bedTimes;
    }

    public List<AlarmSchedule> timetableAlarms() {
        return timetableAlarms;
    }

    public List<AlarmSchedule> napAlarms() {
        return napAlarms;
    }

    public List<AlarmSchedule> activeAlarms() {
        return activeAlarms;
    }

    public List<AlarmSchedule> inactiveAlarms() {
        return inactiveAlarms;
    }

    public List<BedTime> bedTimes() {
        return bedTimes;
    }
}
