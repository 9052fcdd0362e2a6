/*
 * Drives the app under Robolectric to check what a reboot or a clock change restores. The setup
 * signs in as a guest, turns on the first listed alarm, and records the trigger times planned for
 * the alarm receiver. It then stores one timer, cancels every scheduled alarm and drains the
 * started-service queue, so each test begins with nothing planned and nothing started. Each test
 * sends one system broadcast and polls with waitFor until exactly the recorded times are planned
 * again. The boot test also reads the services started since the setup and runs the timers service
 * with the intent it was given.
 */
package com.mk.awake.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm_splash.service.AlarmSplashReceiver;
import com.mk.awake.data.models.Timer;
import com.mk.awake.stopwatch_splash.StopwatchSplashService;
import com.mk.awake.timers_splash.TimersSplashService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPowerManager;

/**
 * Reboot and time-change recovery: the system's broadcast reaches the manifest's RecoverReceiver,
 * which plans the user's alarms again and, after a boot, has the timers and stopwatch restored.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class RecoverJobTest {

    /**
     * Set again before every test; planned holds the trigger times taken before the wipe, which is
     * the set each test expects to see planned once more.
     */
    private Application app;
    private AlarmManager alarmManager;
    private Set<Long> planned;

    /**
     * A guest turns the first alarm on in the alarm list and has a stored timer; then the device
     * restarts, which drops every planned alarm.
     */
    @Before
    public void guestWithAnAlarmOnAndATimer() throws Exception {
        // Exact alarms are allowed on the shadow before the app launches, so any check of that
        // permission made while planning passes.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        app = AppDriver.app();
        alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        AppDriver.registerServices();
        Activity main = AppDriver.continueAsGuest(AppDriver.launch());
        firstShown(main.getWindow().getDecorView(), R.id.enabledSwitch).performClick();
        // Planning follows the click and may finish off the main thread, so the snapshot is taken
        // only once at least one alarm-receiver time appears.
        waitFor(() -> !plannedTimes().isEmpty());
        planned = plannedTimes();

        TimersSplashService service = Robolectric.buildService(TimersSplashService.class).create().get();
        Timer timer = new Timer();
        timer.setTitle("Tea");
        timer.setTime(180_000L);
        // runBlocking is called from Java with a two-argument lambda; handing its continuation to
        // the suspend insert keeps the test thread blocked until the timer is stored.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> service.timersDao.insert(timer, cont));

        // Cancelling each scheduled operation clears the plan as a reboot would; the assertion
        // below confirms that no alarm-receiver time is left.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }
        // Each getNextStartedService call removes the intent it returns, so the empty body drains
        // the queue; otherwise the tests would also see the services started during setup, and the
        // time-change test's null check would fail.
        while (shadowOf(app).getNextStartedService() != null) {
            // forget the services started so far
        }
        assertTrue(plannedTimes().isEmpty());
    }

    @After
    public void signOut() {
        // Ends the guest session, so it does not carry into the next test.
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void bootPlansTheAlarmsAgainAndRestoresTimersAndStopwatch() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Equality rather than non-emptiness: the rebuilt plan must hold the recorded times, no
        // more and no fewer.
        waitFor(() -> plannedTimes().equals(planned));

        // The map keeps one intent per class name, so if the same service were started twice, only
        // the later start would remain.
        Map<String, Intent> started = startedServices();
        Intent timers = started.get(TimersSplashService.class.getName());
        Intent stopwatch = started.get(StopwatchSplashService.class.getName());
        assertNotNull(started.toString(), timers);
        assertNotNull(started.toString(), stopwatch);
        // The commands are read under these extra keys, so the keys must match the ones the boot
        // handling writes.
        assertEquals(TimersSplashService.TimersCommand.REBOOT, timers.getSerializableExtra("arg_timers_command"));
        assertEquals(StopwatchSplashService.Command.REBOOT, stopwatch.getSerializableExtra("arg_stopwatch_command"));

        // the timers service, run with that command, shows the stored timer again
        TimersSplashService service = Robolectric.buildService(TimersSplashService.class, timers)
                .create().startCommand(0, 1).get();
        // The service is created and started with the boot intent and startId 1; the notification
        // may be posted after background work, hence the poll.
        waitFor(() -> shadowOf(service).getLastForegroundNotification() != null);
        Notification shown = shadowOf(service).getLastForegroundNotification();
        // The stored timer's title, Tea, must appear in the notification text; the extras are used
        // as the failure message, so a failure shows what was posted.
        assertTrue(String.valueOf(shown.extras), String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("Tea"));

        // the wake lock held for the work is let go
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        // getLatestWakeLock returns the last lock created, which here is taken as the one held for
        // the boot work.
        assertNotNull(lock);
        // Polled, because the release may come from background work after the service has started.
        waitFor(() -> !lock.isHeld());
    }

    @Test
    public void timeChangePlansTheAlarmsAgainButRestartsNoService() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        waitFor(() -> plannedTimes().equals(planned));
        // The setup drained the queue, so any service started by the time-change handling would
        // show up here as non-null.
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** When the planned alarms of the alarm receiver go off (ringing and upcoming-alarm notes). */
    private Set<Long> plannedTimes() {
        // Uses the public static form below, which takes the manager as an argument.
        return plannedTimes(alarmManager);
    }

    /**
     * Collects trigger times only for scheduled alarms whose saved intent explicitly names
     * AlarmSplashReceiver. Alarms with no operation, an implicit intent or another target are
     * skipped. Because the result is a set, two alarms at the same millisecond count once.
     */
    public static Set<Long> plannedTimes(AlarmManager alarmManager) {
        Set<Long> times = new HashSet<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            // operation can be null, as for alarms set with a listener instead of a PendingIntent;
            // such alarms yield no intent and are skipped.
            Intent intent = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
            if (intent != null && intent.getComponent() != null
                    && AlarmSplashReceiver.class.getName().equals(intent.getComponent().getClassName())) {
                times.add(alarm.getTriggerAtMs());
            }
        }
        return times;
    }

    /** The first shown view with the id under the root, depth first. */
    public static View firstShown(View root, int id) {
        // isShown also requires every ancestor to be visible and attached, so hidden views with
        // the same id are passed over; the root is tested before its children, which gives a
        // pre-order search.
        if (root.getId() == id && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = firstShown(group.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when no shown view under the root has the id.
        return null;
    }

    private Map<String, Intent> startedServices() {
        Map<String, Intent> started = new HashMap<>();
        // Uses the same draining pattern as the setup: each call removes the intent it returns,
        // and the loop stops at the first null.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started.put(intent.getComponent().getClassName(), intent);
        }
        return started;
    }

    /**
     * Runs the main looper (its clock 50 ms on each turn, so frames are drawn) until the condition
     * holds, giving background work up to ten seconds.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 turns of 50 ms sleep give the ten seconds; the loop stops at the first turn where
        // the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // One more idle after the loop runs the main-thread work posted by whatever made the
        // condition true; the assertion catches the case where all 200 turns ran out.
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }
}
