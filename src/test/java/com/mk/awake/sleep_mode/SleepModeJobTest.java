package com.mk.awake.sleep_mode;

import static com.mk.awake.board.BoardJobTest.at;
import static com.mk.awake.board.BoardJobTest.createBedTimeOnTheBoard;
import static com.mk.awake.board.BoardJobTest.local;
import static com.mk.awake.board.BoardJobTest.mainScreen;
import static com.mk.awake.board.BoardJobTest.repository;
import static com.mk.awake.board.BoardJobTest.settle;
import static com.mk.awake.board.BoardJobTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm_splash.RingingJobTest;
import com.mk.awake.board.BoardJobTest;
import com.mk.awake.sleep_mode.service.SleepModeService;
import com.mk.awake.util.Functionality;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Sleep mode as Android runs it: the AlarmManager fires what the board planned for a bedtime,
 * SleepModeReceiver starts SleepModeService, the service opens SleepModeActivity; the reminder
 * before a bedtime offers "sleep now".
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SleepModeJobTest {

    @Rule
    public final BoardJobTest.TestZone zone = new BoardJobTest.TestZone();

    // ------------------------------------------------------------------ helpers

    /** Fires the SleepModeReceiver alarm planned at this local time (bedtime or reminder). */
    private static void fire(Context ctx, String localTime, boolean reminder) {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().endsWith(".SleepModeReceiver")
                    && intent.hasExtra("arg_sleep_time_reminder") == reminder
                    && local(alarm.getTriggerAtMs()).equals(localTime)) {
                alarms.fireAlarm(alarm);
                settle();
                return;
            }
        }
        throw new AssertionError("nothing planned at " + localTime);
    }

    /**
     * The SleepModeService that the app started (Robolectric records the start), created and
     * started with its intent, and answering the binds of the app's screens.
     */
    private static SleepModeService startedService() {
        Intent start = null;
        for (Intent i = shadowOf(AppDriver.app()).getNextStartedService(); i != null;
                i = shadowOf(AppDriver.app()).getNextStartedService()) {
            // Binds are recorded too; a start carries the preview extra.
            if (i.getComponent().getClassName().equals(SleepModeService.class.getName()) && i.hasExtra("preview")) {
                start = i;
            }
        }
        assertNotNull("SleepModeService started", start);
        ServiceController<SleepModeService> controller = Robolectric.buildService(SleepModeService.class, start).create();
        Intent bind = new Intent(AppDriver.app(), SleepModeService.class);
        shadowOf(AppDriver.app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(AppDriver.app(), SleepModeService.class), controller.get().onBind(bind));
        controller.startCommand(0, 1);
        settle();
        return controller.get();
    }

    private static NotificationManager manager() {
        return (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf(manager());
    }

    /** The shown notification of this title, or null. */
    private static Notification notification(String title) {
        for (Notification n : notifications().getAllNotifications()) {
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) return n;
        }
        return null;
    }

    // ------------------------------------------------------------------ tests

    @Test
    public void bedTimeStartsSleepModeAndTheUserEndsIt() throws Exception {
        FragmentActivity main = mainScreen(Functionality.BOARD);
        createBedTimeOnTheBoard(main).dismiss();
        // No screen of the app sets the profile's sleep-mode flag; it is stored as another device
        // of the account would have stored it.
        RingingJobTest.suspendCall(repository(), "updateSleepProfile", Map.of("sleepMode", true));
        notifications().setNotificationPolicyAccessGranted(true);

        fire(main, at(0, 21, 0), false);
        SleepModeService service = startedService();

        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertNotNull("foreground notification", ongoing);
        assertEquals("Sleep mode", String.valueOf(ongoing.extras.getCharSequence(Notification.EXTRA_TITLE)));
        // Do not disturb is on by default in the sleep profile.
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALARMS, manager().getCurrentInterruptionFilter());

        Intent shown = shadowOf(AppDriver.app()).getNextStartedActivity();
        assertEquals(SleepModeActivity.class.getName(), shown.getComponent().getClassName());
        Activity sleep = AppDriver.open(shown);
        settle();
        View close = sleep.findViewById(R.id.btnClose);
        assertTrue(texts(sleep.getWindow().getDecorView()), texts(sleep.getWindow().getDecorView()).contains("Sleep mode;"));
        assertEquals("the close button shows", View.VISIBLE, close.getVisibility());

        close.performClick();
        settle();
        assertTrue("sleep screen closed", sleep.isFinishing());
        assertTrue("service stopped", shadowOf(service).isStoppedBySelf());
        assertNull(notification("Sleep mode"));
    }

    @Test
    public void reminderOffersSleepNowThenStaysSilentThatDay() throws Exception {
        FragmentActivity main = mainScreen(Functionality.BOARD);
        createBedTimeOnTheBoard(main).dismiss();
        notifications().setNotificationPolicyAccessGranted(true);

        fire(main, at(0, 20, 30), true);
        Notification reminder = notification("Bedtime is coming up");
        assertNotNull("reminder shown", reminder);
        // The bedtime in the locale's short form ("9:00 PM" here).
        assertEquals(LocalTime.of(21, 0).format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)),
                String.valueOf(reminder.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertEquals(1, reminder.actions.length);
        assertEquals("Sleep now", reminder.actions[0].title.toString());

        reminder.actions[0].actionIntent.send();
        settle();
        assertNull("reminder removed", notification("Bedtime is coming up"));
        startedService();
        // With the profile's sleep mode off (the default), only the notification tells of it.
        Notification sleeping = notification("Sleep mode");
        assertNotNull("sleep mode notification", sleeping);
        assertNull("no sleep screen", shadowOf(AppDriver.app()).getNextStartedActivity());
        assertEquals(NotificationManager.INTERRUPTION_FILTER_ALL, manager().getCurrentInterruptionFilter());

        // A reminder coming again today stays silent after "sleep now".
        manager().cancelAll();
        fire(main, at(1, 20, 30), true);
        assertNull("no second reminder today", notification("Bedtime is coming up"));
    }
}
