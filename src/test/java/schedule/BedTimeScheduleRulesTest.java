package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mk.awake.data.models.BedTime;
import com.mk.awake.data.models.SleepProfile;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Bedtimes of the next three days and the reminder before each, in a zone where it is about
 * 12:00 now (see AlarmScheduleRulesTest.noonZone).
 */
@RunWith(RobolectricTestRunner.class)
// BaseApp is not in the build yet (README)
@Config(application = android.app.Application.class)
public class BedTimeScheduleRulesTest {

    private TimeZone savedZone;
    private LocalDate today;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        TimeZone.setDefault(AlarmScheduleRulesTest.noonZone());
        today = LocalDate.now();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    private String at(int plusDays, String hhmm) {
        return today.plusDays(plusDays) + "T" + hhmm + ":00Z";
    }

    private static BedTime bedTime(String hhmm, LocalDate... days) {
        char[] mask = "0000000".toCharArray();
        for (LocalDate day : days) {
            mask[day.getDayOfWeek().ordinal()] = '1';
        }
        BedTime bedTime = new BedTime();
        bedTime.setTime("2020-01-01T" + hhmm + ":00Z");
        bedTime.setDays(new String(mask));
        return bedTime;
    }

    private static List<String> entries(BedTimesSchedule schedule) {
        List<String> entries = new ArrayList<>();
        for (BedTimeSchedule entry : schedule.getBedTimes()) {
            entries.add(entry.getTime() + " reminder " + entry.getReminderTime());
        }
        return entries;
    }

    @Test
    public void bedTimesOfTheNextThreeDaysWithTheReminderBeforeEach() {
        SleepProfile profile = new SleepProfile();
        profile.setReminderTime(45 * 60_000L);
        profile.getBedTimes().add(bedTime("22:00", today, today.plusDays(1)));
        profile.getBedTimes().add(bedTime("23:30", today.plusDays(2), today.plusDays(3)));

        BedTimesSchedule schedule = AlarmScheduler3.INSTANCE.buildSleepSchedule(profile, 3);

        assertEquals(Arrays.asList(
                at(0, "22:00") + " reminder " + at(0, "21:15"),
                at(1, "22:00") + " reminder " + at(1, "21:15"),
                at(2, "23:30") + " reminder " + at(2, "22:45")), entries(schedule));
    }

    @Test
    public void bedTimePassedTodayIsLeftOutAndNoReminderWithoutReminderTime() {
        SleepProfile profile = new SleepProfile();
        profile.setReminderTime(null);
        profile.getBedTimes().add(bedTime("09:00", today, today.plusDays(1)));

        BedTimesSchedule schedule = AlarmScheduler3.INSTANCE.buildSleepSchedule(profile, 3);

        assertEquals(Arrays.asList(at(1, "09:00") + " reminder null"), entries(schedule));
    }

    @Test
    public void profileWithoutBedTimesHasNoSchedule() {
        assertNull(AlarmScheduler3.INSTANCE.buildSleepSchedule(new SleepProfile(), 3));
    }

    @Test
    public void bedTimeAndReminderRingAtTheirWholeMinute() {
        BedTimeSchedule entry = new BedTimeSchedule(at(1, "22:00"), at(1, "21:30"));
        ZoneId zone = ZoneId.systemDefault();

        assertEquals(today.plusDays(1).atTime(22, 0).atZone(zone).toInstant().toEpochMilli(), entry.getExecutionTimeMillis());
        assertEquals(Long.valueOf(today.plusDays(1).atTime(21, 30).atZone(zone).toInstant().toEpochMilli()), entry.getReminderTimeMillis());
    }
}
