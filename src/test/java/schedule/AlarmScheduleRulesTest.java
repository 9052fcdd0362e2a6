/*
 * Checks the alarm scheduling rules of AlarmScheduler3, AlarmSchedule and ReminderSchedule under
 * Robolectric. The default zone and locale are replaced before each test and restored after it.
 * Alarms carry a wall-clock time string built from today's date in that zone. Schedules are
 * compared as ordered lists of id@time strings, so the order of occurrences is checked along with
 * their times.
 */
package schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import app.theme.DateTimeUtils;
import app.theme.PreferenceStore;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.CanceledAlarm;
import prefs.PrefKeys;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * When an alarm rings next: repeat days, one-time alarms, specific dates, skip next, the ring
 * instant, the reminder before it, the "no alarms" reminder, the count-down and the repeat text. The default zone is a fixed offset in which
 * it is about 12:00 now, so 09:00 today has passed and 15:00 today is ahead.
 */
@RunWith(RobolectricTestRunner.class)
// PreferenceStore needs an AppHolder application; BaseApp is not in the build yet (README)
@Config(application = AlarmScheduleRulesTest.App.class)
public class AlarmScheduleRulesTest {

    /**
     * Empty subclass, used only as the Robolectric application class.
     */
    public static class App extends core.AppHolder {
    }

    private TimeZone savedZone;
    private Locale savedLocale;
    /**
     * The local date in the noon zone, read after that zone is set; every time string below is
     * built from it.
     */
    private LocalDate today;

    @Before
    public void setUp() {
        savedZone = TimeZone.getDefault();
        savedLocale = Locale.getDefault();
        // Locale.US keeps day names and repeat summaries in English, as the expected strings need.
        TimeZone.setDefault(noonZone());
        Locale.setDefault(Locale.US);
        today = LocalDate.now();
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        Locale.setDefault(savedLocale);
    }

    /** A fixed-offset zone in which the clock now shows 12:00 (plus the current seconds). */
    static TimeZone noonZone() {
        // Minutes since UTC midnight, 0 to 1439, and 720 minus that sets the local clock to 12:00.
        // At 09:30 UTC that is 570 minutes, offset 150 and zone GMT+02:30; at 20:00 UTC it is
        // 1200, offset -480 and zone GMT-08:00. The offset stays between -719 and +720 minutes.
        int utcMinutes = (int) ((System.currentTimeMillis() / 60_000L) % 1440);
        int offset = 720 - utcMinutes;
        return TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d",
                offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60));
    }

    private static Alarm alarm(String id, String time, String days, String... dates) {
        Alarm alarm = new Alarm();
        alarm.setId(id);
        alarm.setOn(true);
        alarm.setTime(time);
        alarm.setDays(days);
        // No dates gives null rather than an empty list.
        alarm.setDates(dates.length == 0 ? null : Arrays.asList(dates));
        return alarm;
    }

    /** Weekday mask, Monday first, with a '1' for the weekday of each given date. */
    private static String mask(LocalDate... dates) {
        char[] days = "0000000".toCharArray();
        for (LocalDate date : dates) {
            // DayOfWeek ordinals run from Monday 0 to Sunday 6, matching the Monday-first mask, so
            // a Wednesday gives "0010000".
            days[date.getDayOfWeek().ordinal()] = '1';
        }
        return new String(days);
    }

    private String at(int plusDays, String hhmm) {
        // The Z suffix belongs to the stored format, but the time is read as local wall time, as
        // ringInstantIsTheWholeMinuteOfTheAlarmTime shows. For today D, at(1, "07:30") gives D
        // plus one day followed by T07:30:00Z.
        return today.plusDays(plusDays) + "T" + hhmm + ":00Z";
    }

    private static List<String> times(List<AlarmSchedule> schedules) {
        List<String> times = new ArrayList<>();
        for (AlarmSchedule schedule : schedules) {
            // getTime of each scheduled alarm is that occurrence's own ring time, not the time it
            // was built with. That is why alarms started 30 days ago show up today or next week.
            times.add(schedule.getAlarm().getId() + "@" + schedule.getAlarm().getTime());
        }
        return times;
    }

    private static AlarmsSchedule build(Alarm... alarms) {
        return AlarmScheduler3.INSTANCE.buildAlarmSchedule(Arrays.asList(alarms), 8);
    }

    @Test
    public void repeatDayRingsTodayUnlessItsTimeHasPassedThenAWeekLater() {
        String todayOnly = mask(today);
        // Both alarms started 30 days ago with today's weekday. At noon, 09:00 today is past, so
        // early first rings a week later while late still rings today at 15:00.
        AlarmsSchedule schedule = build(alarm("early", at(-30, "09:00"), todayOnly), alarm("late", at(-30, "15:00"), todayOnly));

        assertEquals(Arrays.asList("late@" + at(0, "15:00"), "early@" + at(7, "09:00"), "late@" + at(7, "15:00")),
                times(schedule.getOnAlarms()));
    }

    @Test
    public void repeatDaysRingOnlyOnTheirWeekdays() {
        // Yesterday's and tomorrow's weekdays: tomorrow is +1, and yesterday's weekday next comes
        // round at +6.
        AlarmsSchedule schedule = build(alarm("a", at(-30, "09:00"), mask(today.minusDays(1), today.plusDays(1))));

        assertEquals(Arrays.asList("a@" + at(1, "09:00"), "a@" + at(6, "09:00")), times(schedule.getOnAlarms()));
    }

    @Test
    public void alarmWithoutDaysRingsOnceAtItsNextTime() {
        // With no days set, passed moves its 09:00 to tomorrow and ahead rings today at 15:00, and
        // the list comes ordered by ring time.
        AlarmsSchedule schedule = build(alarm("passed", at(-30, "09:00"), "0000000"), alarm("ahead", at(-30, "15:00"), "0000000"));

        assertEquals(Arrays.asList("ahead@" + at(0, "15:00"), "passed@" + at(1, "09:00")), times(schedule.getOnAlarms()));
    }

    @Test
    public void specificDatesRingOnEachComingDateAndRangeDay() {
        // One single date, yesterday, and a start:end range from today to today+2. Yesterday is
        // over and today's 09:00 is before noon, which leaves +1 and +2.
        Alarm alarm = alarm("d", at(-30, "09:00"), "0000000", today.minusDays(1).toString(), today + ":" + today.plusDays(2));

        AlarmsSchedule schedule = build(alarm);

        assertEquals(Arrays.asList("d@" + at(1, "09:00"), "d@" + at(2, "09:00")), times(schedule.getOnAlarms()));
    }

    @Test
    public void alarmWhoseDatesAllPassedIsSwitchedOff() {
        // Three days ago and today at 09:00 are both past at noon, so the build turns the alarm
        // off and schedules nothing.
        Alarm alarm = alarm("d", at(-30, "09:00"), "0000000", today.minusDays(3).toString(), today.toString());

        AlarmsSchedule schedule = build(alarm);

        assertFalse(alarm.getOn());
        assertEquals(Collections.emptyList(), schedule.getOnAlarms());
    }

    @Test
    public void skippedOccurrenceIsNotActiveButTheNextOneIs() {
        AlarmsSchedule schedule = build(alarm("a", at(-30, "15:00"), mask(today)));
        // The skip entry matches today's 15:00 occurrence by alarm id and time, and
        // getActiveAlarms drops it but keeps next week's.
        List<CanceledAlarm> skipped = Collections.singletonList(new CanceledAlarm("a", at(0, "15:00"), "c"));

        for (AlarmSchedule occurrence : schedule.getOnAlarms()) {
            occurrence.setCanceled(CanceledAlarm.Companion.equalsToAlarm(skipped, occurrence.getAlarm()));
        }

        assertEquals(Collections.singletonList("a@" + at(7, "15:00")), times(schedule.getActiveAlarms()));
    }

    @Test
    public void ringInstantIsTheWholeMinuteOfTheAlarmTime() {
        AlarmSchedule schedule = new AlarmSchedule(alarm("a", at(1, "07:30"), "0000000"), false);

        // Exact milliseconds: the instant must be 07:30:00.000 local time, with no seconds or
        // milliseconds carried over.
        long expected = today.plusDays(1).atTime(7, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(expected, schedule.executionTimeMillis());
    }

    @Test
    public void ringInstantUsesTheZoneOffsetOfTheAlarmDate() {
        // A zone with daylight saving: 07:30 at UTC+1 in January is 06:30 UTC, and 07:30 at UTC+2
        // in July is 05:30 UTC.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        AlarmSchedule winter = new AlarmSchedule(alarm("w", "2030-01-15T07:30:00Z", "0000000"), false);
        AlarmSchedule summer = new AlarmSchedule(alarm("s", "2030-07-15T07:30:00Z", "0000000"), false);

        // compared in whole seconds: the sub-second part is the rule of the test above
        assertEquals(LocalDateTime.parse("2030-01-15T06:30").toEpochSecond(ZoneOffset.UTC), winter.executionTimeMillis() / 1000);
        assertEquals(LocalDateTime.parse("2030-07-15T05:30").toEpochSecond(ZoneOffset.UTC), summer.executionTimeMillis() / 1000);
    }

    @Test
    public void reminderComesTheChosenTimeBeforeTheAlarmOrNotAtAll() {
        AlarmSchedule schedule = new AlarmSchedule(alarm("a", "2030-01-15T07:30:00Z", "0000000"), false);

        // 10 * 60_000 ms is ten minutes, so the reminder text is 07:20 in the same Z-suffixed
        // format as the alarm time. With the reminder preference off, the text is null.
        PreferenceStore.setBooleanPref(PrefKeys.ALARM_REMINDER, true);
        PreferenceStore.setLongPref(PrefKeys.ALARM_REMINDER_TIME, 10 * 60_000L);
        assertEquals("2030-01-15T07:20:00Z", schedule.getReminderTimeText());

        PreferenceStore.setBooleanPref(PrefKeys.ALARM_REMINDER, false);
        assertNull(schedule.getReminderTimeText());
    }

    @Test
    public void noAlarmsReminderIsShownAtItsLocalDateAndTime() {
        // the reminder time carries the local date and time in its UTC fields
        long encoded = LocalDateTime.parse("2030-01-17T20:00").toInstant(ZoneOffset.UTC).toEpochMilli();

        // In a zone at GMT+02:00 this is encoded minus two hours: the same wall-clock time read in
        // the default zone.
        long expected = LocalDateTime.parse("2030-01-17T20:00").atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertEquals(expected, new ReminderSchedule(AlarmType.NO_ALARMS, encoded).getExecutionTime());
    }

    @Test
    public void timeUntilTheAlarmCountsAStartedMinuteAsAFullOne() {
        // 9 010 000 ms is 2 h 30 min 10 s, shown as 2h 31m, and the output keeps a trailing space
        // after the minutes.
        assertEquals("2h 31m ", DateTimeUtils.formatDurationSpans(9_010_000, false).toString());
        // 1 h 59 min 30 s
        assertEquals("2h 0m ", DateTimeUtils.formatDurationSpans(7_170_000, false).toString());
    }

    @Test
    public void repeatTextNamesTheDaysOrTodayOrTomorrow() {
        Context context = RuntimeEnvironment.getApplication();

        // Mask positions are Monday first: 1111100 is Monday to Friday and 1010000 is Monday and
        // Wednesday. With no days set, 15:00 today reads Today.
        assertEquals("Weekdays", new AlarmSchedule(alarm("a", at(0, "09:00"), "1111100"), false).getRepeatSummary(context));
        assertEquals("Mon, Wed", new AlarmSchedule(alarm("a", at(0, "09:00"), "1010000"), false).getRepeatSummary(context));
        assertEquals("Today", new AlarmSchedule(alarm("a", at(0, "15:00"), "0000000"), false).getRepeatSummary(context));
        // less than 24 hours ahead, but on the next calendar day
        assertEquals("Tomorrow", new AlarmSchedule(alarm("a", at(1, "09:00"), "0000000"), false).getRepeatSummary(context));
    }
}
