package com.mk.awake.bases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.data.models.Timer;
import com.mk.awake.stopwatch_splash.StopwatchSplashService;
import com.mk.awake.timers_splash.TimersSplashService;
import com.mk.awake.util.RecoverJobTest;
import com.mk.awake.widgets.clocks.ClocksWidgetProvider;
import com.mk.awake.widgets.events.EventsWidgetProvider;

import dao.TimerDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The application named by the manifest starts through its Hilt component: BaseApp.onCreate
 * reschedules alarms and bedtimes, starts the timers and stopwatch services and refreshes the
 * widgets, and the component's DAOs store and return rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStartJobTest {

    @After
    public void signOut() {
        FirebaseAuth.getInstance().signOut();
    }

    @Test
    public void applicationStartsThroughItsComponent() throws Exception {
        Application app = AppDriver.app();
        assertEquals(BaseApp.class, app.getClass());
        AppDriver.idle(1);

        // services' initialize: both splash services are started
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(TimersSplashService.class.getName()));
        assertTrue(started.toString(), started.contains(StopwatchSplashService.class.getName()));

        // widget refresh: the clocks and events widgets are told to update
        waitFor(() -> updated(app, ClocksWidgetProvider.class) && updated(app, EventsWidgetProvider.class));

        // a DAO from the component stores and returns a row
        TimersSplashService service = Robolectric.buildService(TimersSplashService.class).create().get();
        TimerDao dao = service.timersDao;
        Timer timer = new Timer();
        timer.setTitle("Tea");
        timer.setTime(180_000L);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> dao.insert(timer, cont));
        List<Timer> rows = valueOf(dao.getAll());
        assertEquals(1, rows.size());
        assertEquals(timer.getId(), rows.get(0).getId());
        assertEquals("Tea", rows.get(0).getTitle());
        assertEquals(180_000L, rows.get(0).getTime());
    }

    /**
     * A force stop drops the app's planned alarms; the next start of the application (created
     * from the manifest's name, as Android does) plans the guest's alarm again.
     */
    @Test
    public void nextStartPlansTheAlarmsAgain() throws Exception {
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Application running = AppDriver.app();
        AlarmManager alarmManager = (AlarmManager) running.getSystemService(Context.ALARM_SERVICE);
        AppDriver.registerServices();
        Activity main = AppDriver.continueAsGuest(AppDriver.launch());
        RecoverJobTest.firstShown(main.getWindow().getDecorView(), R.id.enabledSwitch).performClick();
        waitFor(() -> !RecoverJobTest.plannedTimes(alarmManager).isEmpty());
        Set<Long> planned = RecoverJobTest.plannedTimes(alarmManager);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            alarmManager.cancel(alarm.operation);
        }

        Application restarted = (Application) Class.forName(running.getApplicationInfo().className)
                .getDeclaredConstructor().newInstance();
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ClassParameter.from(Context.class, running.getBaseContext()));
        restarted.onCreate();

        waitFor(() -> RecoverJobTest.plannedTimes(alarmManager).equals(planned));
    }

    private static boolean updated(Application app, Class<?> provider) {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())
                    && intent.getComponent() != null
                    && provider.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    static <T> T valueOf(LiveData<T> data) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        data.observeForever(value::set);
        waitFor(() -> value.get() != null);
        return value.get();
    }

    /**
     * Runs the main looper (its clock 50 ms on each turn, so frames are drawn) until the condition
     * holds, giving background work up to ten seconds.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        assertTrue("condition not reached in 10 s", condition.getAsBoolean());
    }
}
