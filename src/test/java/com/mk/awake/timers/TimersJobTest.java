/*
 * Drives the timers tab as a guest, whose account starts with three templates including
 * brush-teeth, and checks each job in the TimersViewModel's timer and template lists, the rows of
 * the fragment's RecyclerView and the TimersSplashService's notifications. Rows are found by view
 * holder type plus name text, so a running timer and a template of the same name are told apart.
 * After any tap that may start the service, serviceRuns hands it the recorded intents and reuses
 * the controller kept in the service field. The tests cover counting down to a finished timer,
 * adding time while paused, deleting a started template, and creating then renaming a template
 * through the input and duration sheets.
 */
package com.mk.awake.timers;

import static com.mk.awake.alarm.AlarmJobTest.confirm;
import static com.mk.awake.alarm.AlarmJobTest.first;
import static com.mk.awake.alarm.AlarmJobTest.sheet;
import static com.mk.awake.alarms.AlarmsJobTest.await;
import static com.mk.awake.alarms.AlarmsJobTest.find;
import static com.mk.awake.alarms.AlarmsJobTest.settle;
import static com.mk.awake.alarms.AlarmsJobTest.string;
import static com.mk.awake.alarms.AlarmsJobTest.tap;
import static com.mk.awake.alarms.AlarmsJobTest.text;
import static com.mk.awake.clocks.ClocksJobTest.deliver;
import static com.mk.awake.clocks.ClocksJobTest.laidOut;
import static com.mk.awake.clocks.ClocksJobTest.mainScreenAt;
import static com.mk.awake.clocks.ClocksJobTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.data.models.Timer;
import com.mk.awake.timers_splash.TimersSplashService;
import com.mk.awake.util.Functionality;
import com.mk.awake.util.TaskState;

import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import app.input.InputSheet;
import durationpicker.DurationSheet;
import timers.adapters.TimersAdapter;

/**
 * Timers as a user reaches them: the main screen's timers tab, its saved templates, the running
 * timers the timers service keeps (Android hands it the app's start intents), their buttons and
 * the service's notifications.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class TimersJobTest {

    @Rule
    public final AppDriver.Session session = new AppDriver.Session();
    /**
     * Kept across serviceRuns calls; null until the first one.
     */
    private ServiceController<TimersSplashService> service;

    /**
     * Follows each action that starts or changes a timer, so the service has acted on its intent
     * before the view model is read.
     */
    private void serviceRuns() throws InterruptedException {
        service = deliver(TimersSplashService.class, service);
        settle();
    }

    private static RecyclerView list(FragmentActivity main) {
        return laidOut(find(main.getSupportFragmentManager(), TimersFragment.class).requireView().findViewById(R.id.timersList));
    }

    /** The row of the running timer (or, with template true, of the template) with the given name. */
    private static View row(FragmentActivity main, String name, boolean template) {
        // Scans only the attached child views, so a row out of sight is not found; the null
        // returned when nothing matches is what the awaits treat as not yet.
        RecyclerView list = list(main);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            boolean match = template ? holder instanceof TimersAdapter.TemplateViewHolder : holder instanceof TimersAdapter.TimerViewHolder;
            if (match && name.equals(textOf(holder.itemView, R.id.name))) return holder.itemView;
        }
        return null;
    }

    /**
     * Empty rather than null before the LiveData has a value, so size() and the loops work from
     * the start.
     */
    private static List<Timer> running(FragmentActivity main) {
        List<Timer> timers = new ViewModelProvider(main).get(TimersViewModel.class).getTimers().getValue();
        return timers == null ? Collections.emptyList() : timers;
    }

    private static List<Timer> templates(FragmentActivity main) {
        List<Timer> timers = new ViewModelProvider(main).get(TimersViewModel.class).getTemplates().getValue();
        return timers == null ? Collections.emptyList() : timers;
    }

    /**
     * Turns the shown m:ss time into seconds, dropping the "- " of a finished timer: "2:58" gives
     * 2*60+58 = 178, "- 0:05" gives 5.
     */
    private static int seconds(String shown) {
        String[] parts = shown.replace("- ", "").split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** The brush-teeth template (3 min) of the guest, started by a tap. */
    private FragmentActivity timerStartedFromTemplate() throws Exception {
        // Waits for the guest's brush-teeth template row, taps it to start a timer, hands the
        // start to the service and waits until exactly one running timer with that name shows.
        FragmentActivity main = mainScreenAt(Functionality.TIMERS);
        serviceRuns();
        String name = string(R.string.placeholder_timer_brush_teeth);
        await("the guest's templates", () -> row(main, name, true) != null);
        row(main, name, true).performClick();
        settle();
        serviceRuns();
        await("the timer running", () -> running(main).size() == 1 && row(main, name, false) != null);
        return main;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void timerStartedFromATemplateCountsDownAndRingsAtItsEnd() throws Exception {
        FragmentActivity main = timerStartedFromTemplate();
        String name = string(R.string.placeholder_timer_brush_teeth);
        int first = seconds(textOf(row(main, name, false), R.id.time));
        // Some time passes between start and reading, so the first value is over 170 and at most
        // 180 seconds.
        assertTrue("3 min left, was " + first, first > 170 && first <= 180);
        Notification running = shadowOf(service.get()).getLastForegroundNotification();
        assertNotNull("the service runs in the foreground", running);
        assertTrue(running.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith(name));

        // 1.5 s of real time is enough for the shown seconds to drop by at least one.
        Thread.sleep(1500);
        AppDriver.idle(1);
        int later = seconds(textOf(row(main, name, false), R.id.time));
        assertTrue("counts down: " + first + " then " + later, later < first);

        // a long press on the +/- button takes one step (1 min) off: three of them reach the end
        for (int i = 0; i < 3; i++) {
            // Each long press goes through the service, so serviceRuns follows every one.
            row(main, name, false).findViewById(R.id.btnTimeContainer).performLongClick();
            settle();
            serviceRuns();
        }
        // Only FINISHED ends the wait, the state reached once the time is used up.
        await("finished", () -> running(main).get(0).getStatus() == TaskState.FINISHED);
        AppDriver.idle(1);
        // Once finished the time counts on since the end, shown with a "- " prefix that seconds
        // strips.
        assertTrue("shows the time since its end", textOf(row(main, name, false), R.id.time).startsWith("- "));
        NotificationManager manager = (NotificationManager) AppDriver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification rang = null;
        // The finished-timer notification is picked by its channel id; if several match, the last
        // one listed wins.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("channel_timers_expired".equals(n.getChannelId())) rang = n;
        }
        assertNotNull("a finished-timer notification", rang);
        assertEquals(name, rang.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The finished-timer notification's first action is Delete.
        assertEquals(string(R.string.delete), rang.actions[0].title.toString());
    }

    @Test
    public void addedTimeKeepsAPausedTimerPaused() throws Exception {
        FragmentActivity main = timerStartedFromTemplate();
        String name = string(R.string.placeholder_timer_brush_teeth);
        // A tap on the running timer's card pauses it.
        row(main, name, false).findViewById(R.id.cardView).performClick();
        settle();
        serviceRuns();
        await("paused", () -> running(main).get(0).getStatus() == TaskState.PAUSED);

        // A plain click on the +/- container adds one minute, where the long press in the first
        // test takes one off.
        row(main, name, false).findViewById(R.id.btnTimeContainer).performClick();
        settle();
        serviceRuns();
        // Three minutes plus one: 180 000 + 60 000 = 240 000 ms, and the status must stay PAUSED
        // rather than resume.
        await("a minute more", () -> running(main).get(0).getTime() == 240_000);
        assertEquals(TaskState.PAUSED, running(main).get(0).getStatus());
    }

    @Test
    public void templateStartedOnceCanStillBeDeleted() throws Exception {
        FragmentActivity main = timerStartedFromTemplate();
        String name = string(R.string.placeholder_timer_brush_teeth);

        // The long press is on the template row, not the running timer, to reach the template's
        // own actions.
        row(main, name, true).performLongClick();
        settle();
        Fragment sheet = find(main.getSupportFragmentManager(), actionsheet.ActionSheetDialog.class);
        assertNotNull("a long press shows the template's actions", sheet);
        tap(sheet.requireView(), string(R.string.delete));

        // Done once no template has the name and two of the guest's three remain.
        await("the template deleted", () -> {
            for (Timer template : templates(main)) {
                if (name.equals(template.getTitle())) return false;
            }
            return templates(main).size() == 2;
        });
    }

    @Test
    public void templateNamedAndTimedInTheSheetIsListedAndRenamed() throws Exception {
        FragmentActivity main = mainScreenAt(Functionality.TIMERS);
        // Waits for the three guest templates before adding a fourth.
        await("the guest's templates", () -> templates(main).size() == 3);
        ((View) text(list(main), string(R.string.templates)).getParent()).findViewById(R.id.headerIcon).performClick();
        Fragment names = sheet(main, InputSheet.class);
        first(names.requireView(), EditText.class).setText("Stretch");
        confirm(names);
        Fragment time = sheet(main, DurationSheet.class);
        // Digits 1, 3, 0 entered in turn give 1 min 30 s, stored as 90 000 ms as checked below.
        for (String digit : new String[] {"1", "3", "0"}) tap(time.requireView(), digit);
        confirm(time);
        await("stored and listed", () -> row(main, "Stretch", true) != null && templates(main).size() == 4);
        for (Timer template : templates(main)) if ("Stretch".equals(template.getTitle())) assertEquals(90_000, template.getTime());

        row(main, "Stretch", true).performLongClick();
        settle();
        // Change name in the template's action sheet opens the input sheet again.
        tap(find(main.getSupportFragmentManager(), actionsheet.ActionSheetDialog.class).requireView(), string(R.string.change_name));
        Fragment rename = sheet(main, InputSheet.class);
        first(rename.requireView(), EditText.class).setText("Yoga");
        confirm(rename);
        // The count stays at four, so the row was renamed and not added.
        await("renamed", () -> row(main, "Yoga", true) != null && row(main, "Stretch", true) == null && templates(main).size() == 4);
    }
}
