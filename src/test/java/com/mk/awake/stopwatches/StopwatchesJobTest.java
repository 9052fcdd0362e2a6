/*
 * Exercises the stopwatch tab through its buttons and checks the outcome in three places: the
 * StopwatchesViewModel's LiveData, the texts of the fragment's views, and the foreground state of
 * StopwatchSplashService. Robolectric only records services started by intent, so after every
 * press the recorded starts are handed to the service through ClocksJobTest.deliver, with the
 * controller kept in a field and passed back each time. The first test walks start, lap, pause and
 * cancel; the second pauses, waits, finishes and shares the kept stopwatch from the archive,
 * comparing its accumulated duration with the share text.
 */
package com.mk.awake.stopwatches;

import static com.mk.awake.alarms.AlarmsJobTest.await;
import static com.mk.awake.alarms.AlarmsJobTest.find;
import static com.mk.awake.alarms.AlarmsJobTest.settle;
import static com.mk.awake.alarms.AlarmsJobTest.string;
import static com.mk.awake.alarms.AlarmsJobTest.tap;
import static com.mk.awake.clocks.ClocksJobTest.deliver;
import static com.mk.awake.clocks.ClocksJobTest.laidOut;
import static com.mk.awake.clocks.ClocksJobTest.mainScreenAt;
import static com.mk.awake.clocks.ClocksJobTest.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.DateTimeUtils;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.data.models.Stopwatch;
import com.mk.awake.stopwatch_splash.StopwatchSplashService;
import com.mk.awake.util.Functionality;
import com.mk.awake.util.SessionState;
import com.mk.awake.util.StopwatchKt;

import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import stopwatches.StopwatchesFragment;

/**
 * The stopwatch as a user reaches it: the main screen's stopwatches tab, its start / lap / pause /
 * cancel buttons, and the stopwatch service (Android hands it the app's start intents) with its
 * notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StopwatchesJobTest {

    @Rule
    public final AppDriver.Session session = new AppDriver.Session();
    /**
     * Null until page makes the first delivery; each later deliver receives the previous
     * controller.
     */
    private ServiceController<StopwatchSplashService> service;

    /**
     * Every button goes through here: the click may queue a service start, so the looper settles,
     * the intents reach the service, and the looper settles again for the service's changes to
     * reach the view model and views.
     */
    private void press(View page, int button) throws InterruptedException {
        page.findViewById(button).performClick();
        settle();
        service = deliver(StopwatchSplashService.class, service);
        settle();
    }

    private static StopwatchesViewModel viewModel(FragmentActivity main) {
        return new ViewModelProvider(main).get(StopwatchesViewModel.class);
    }

    /**
     * The stopwatch in progress, or null when none is active, as after cancel or finish.
     */
    private static Stopwatch active(FragmentActivity main) {
        return viewModel(main).getActiveStopwatch().getValue();
    }

    /**
     * Null when no stopwatch is active, so awaits comparing against RUNNING or PAUSED keep waiting
     * instead of throwing.
     */
    private static SessionState status(FragmentActivity main) {
        Stopwatch active = active(main);
        return active == null ? null : active.getStatus();
    }

    /**
     * Opens the main screen on the stopwatches tab and makes the first delivery with no prior
     * controller.
     */
    private FragmentActivity page() throws Exception {
        FragmentActivity main = mainScreenAt(Functionality.STOPWATCHES);
        service = deliver(StopwatchSplashService.class, null);
        settle();
        return main;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void stopwatchStartsLapsPausesAndResets() throws Exception {
        FragmentActivity main = page();
        View page = find(main.getSupportFragmentManager(), StopwatchesFragment.class).requireView();
        // A fresh stopwatch shows zero time before any press.
        assertEquals("00:00", textOf(page, R.id.timeLarge));

        // The same fabStart button starts a stopwatch and, pressed again while it runs, pauses it,
        // as the second fabStart press below does.
        press(page, R.id.fabStart);
        await("running", () -> status(main) == SessionState.RUNNING);
        assertNotNull("the service shows its notification", shadowOf(service.get()).getLastForegroundNotification());
        // Waits over a second of real time so the large display has something to show beyond
        // 00:00.
        Thread.sleep(1100);
        await("the time runs", () -> !textOf(page, R.id.timeLarge).equals("00:00"));

        press(page, R.id.fabLap);
        RecyclerView laps = page.findViewById(R.id.lapsRecyclerView);
        // One lap press gives the model two lap entries but the list one row, so the model's count
        // runs one ahead of the rows shown.
        await("one lap listed", () -> active(main).getLaps().size() == 2 && laps.getAdapter().getItemCount() == 1);

        press(page, R.id.fabStart);
        await("paused", () -> status(main) == SessionState.PAUSED);
        // While paused the start and lap buttons read Resume and Finish; the second test presses
        // the lap button in this state to finish.
        assertEquals(string(R.string.resume), textOf(page, R.id.textStart));
        assertEquals(string(R.string.finish), textOf(page, R.id.textLap));
        Notification paused = shadowOf(service.get()).getLastForegroundNotification();
        AppDriver.idle(1);
        // Read after one idle, then again after 300 ms and another idle; equal texts show the
        // paused time does not advance.
        String standing = textOf(page, R.id.timeSmall);
        Thread.sleep(300);
        AppDriver.idle(1);
        assertEquals("a paused stopwatch stands still", standing, textOf(page, R.id.timeSmall));
        assertNotNull(paused);

        press(page, R.id.fabCancel);
        await("reset", () -> active(main) == null && textOf(page, R.id.timeLarge).equals("00:00"));
        assertEquals(string(R.string.stopwatch_start), textOf(page, R.id.textStart));
        // Cancel takes the service out of the foreground, which removes its notification.
        assertTrue("the notification goes", shadowOf(service.get()).isForegroundStopped());
        List<Stopwatch> kept = viewModel(main).getStopwatches().getValue();
        // The kept list may still be null when nothing was ever kept, so null and empty both pass.
        assertTrue("a cancelled stopwatch is not kept", kept == null || kept.isEmpty());
    }

    @Test
    public void finishedStopwatchKeepsOnlyItsRunningTimeAndIsShared() throws Exception {
        FragmentActivity main = page();
        View page = find(main.getSupportFragmentManager(), StopwatchesFragment.class).requireView();
        press(page, R.id.fabStart);
        await("running", () -> status(main) == SessionState.RUNNING);
        press(page, R.id.fabStart);
        await("paused", () -> status(main) == SessionState.PAUSED);
        // Running time accumulated up to the pause, as StopwatchKt.buildState computes it for the
        // current instant.
        long ran = StopwatchKt.buildState(active(main), DateTimeUtils.nowIso()).getDurationAccumulated();

        // A 1.5 s pause before Finish; were it counted as running time, total would exceed ran by
        // about that much.
        Thread.sleep(1500);
        press(page, R.id.fabLap); // "Finish" while paused
        await("kept in the list", () -> active(main) == null && viewModel(main).getStopwatches().getValue() != null
                && viewModel(main).getStopwatches().getValue().size() == 1);
        Stopwatch kept = viewModel(main).getStopwatches().getValue().get(0);
        long total = StopwatchKt.buildState(kept, DateTimeUtils.nowIso()).getDurationAccumulated();
        assertEquals("the pause before Finish is not running time", ran, total);

        // shared from the archive: its date and time ahead of the store link
        find(main.getSupportFragmentManager(), StopwatchesFragment.class).onOptionsItemSelected(new RoboMenuItem(R.id.archive));
        settle();
        // The settings icon of the first archived row opens the action sheet that holds Share.
        laidOut(page.findViewById(R.id.stopwatchesRecyclerView)).getChildAt(0).findViewById(R.id.settings).performClick();
        settle();
        tap(find(main.getSupportFragmentManager(), actionsheet.ActionSheetDialog.class).requireView(), string(R.string.share));
        // The started activity carries the send intent in EXTRA_INTENT, the way a chooser wraps
        // it.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        String date = DateTimeUtils.parseLocalDateTime(kept.getCreated()).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The share text must begin with the creation date in the locale's medium date-time form,
        // then the total formatted by DateTimeUtils.formatDurationHms, then a blank line.
        assertTrue(text, text.startsWith(date + "\n" + DateTimeUtils.formatDurationHms(total, false, " ", ":") + "\n\n"));
    }
}
