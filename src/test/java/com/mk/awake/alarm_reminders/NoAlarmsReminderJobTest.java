/*
 * Robolectric test of the evening reminder planned when no alarm is on. Observing the alarm list's
 * schedule plans the reminder in AlarmManager, firing it makes ReminderReceiver post a
 * notification, and saving a daily alarm withdraws every reminder of this kind. A Ring from
 * RingingJobTest starts the app before each test and is closed after it.
 */
package com.mk.awake.alarm_reminders;

import static com.mk.awake.alarm_splash.RingingJobTest.notification;
import static com.mk.awake.alarm_splash.RingingJobTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm_splash.RingingJobTest;
import com.mk.awake.data.models.Alarm;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The "no alarms" reminders: while the alarm list is shown the app plans, in the AlarmManager, an
 * evening reminder for each coming period without an active alarm; ReminderReceiver shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class NoAlarmsReminderJobTest {

    private RingingJobTest.Ring ring;

    @Before
    public void signInAsGuest() {
        ring = RingingJobTest.Ring.start();
    }

    @After
    public void closeAndSignOut() {
        ring.close();
    }

    /** The alarm list's schedule, observed as the alarms tab does; it plans the reminders. */
    private void showAlarmList() {
        // An empty forever-observer makes the schedule LiveData active the way the alarms tab
        // does; idle then lets the planning work run.
        ring.scheduler.getAlarmSchedule().observeForever(schedule -> { });
        AppDriver.idle(1);
    }

    /**
     * Finds the scheduled alarm whose PendingIntent targets ReminderReceiver with the given
     * reminder id as its extra. Alarms without a PendingIntent are skipped, and null means no such
     * reminder is planned.
     */
    private static ShadowAlarmManager.ScheduledAlarm plannedReminder(String type) {
        AlarmManager manager = (AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm scheduled : shadowOf(manager).getScheduledAlarms()) {
            Intent intent = scheduled.operation == null ? null : shadowOf(scheduled.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && intent.getComponent().getClassName().equals(ReminderReceiver.class.getName())
                    && type.equals(intent.getStringExtra("arg_reminder_id"))) {
                return scheduled;
            }
        }
        return null;
    }

    @Test
    public void withNoAlarmOnTheEveningReminderTellsSoAndGoesWhenAnAlarmIsOn() throws Exception {
        showAlarmList();
        ShadowAlarmManager.ScheduledAlarm reminder = plannedReminder("NO_ALARMS");
        assertNotNull("with no alarm on, a reminder is planned", reminder);
        // The reminder falls at 20:00 in the device's default zone.
        assertEquals("at 8 pm", LocalTime.of(20, 0),
                Instant.ofEpochMilli(reminder.triggerAtTime).atZone(ZoneId.systemDefault()).toLocalTime());

        shadowOf((AlarmManager) AppDriver.app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(reminder);
        AppDriver.idle(1);
        // The notification is looked up by the hashCode of the reminder's type, the id it is
        // posted under.
        Notification shown = notification("NO_ALARMS".hashCode());
        assertNotNull("the receiver shows the reminder", shown);
        assertEquals(AppDriver.app().getString(R.string.notification_no_alarms), title(shown));

        Alarm daily = RingingJobTest.alarm("Daily");
        daily.setOnce(false);
        daily.setDays("1111111");
        ring.saveAndSchedule(daily);
        AppDriver.idle(1);
        // A daily alarm covers weekdays and weekend alike, so none of the three reminder kinds
        // stays planned.
        assertNull("a daily alarm leaves nothing to remind of", plannedReminder("NO_ALARMS"));
        assertNull(plannedReminder("NO_ALARMS_ON_WEEKDAYS"));
        assertNull(plannedReminder("NO_ALARMS_ON_WEEKEND"));
    }
}
