package com.mk.awake.board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.alarm.AlarmJobTest;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.sleep_mode.service.SleepModeService;
import com.mk.awake.util.Functionality;

import alarm.AlarmSheet;
import app.bedtime.BedTimeSheet;
import app.firebase.FirebaseRepository;
import board.BoardFragment;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSettings;

/**
 * The board tab as a user works it: the bedtime card opens the bedtime sheet, where bedtimes are
 * created and given their days (each is then planned with its reminder); the wake-up card opens
 * the wake-up sheet. The helpers here serve the bedtime and sleep-mode job tests too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BoardJobTest {

    private static final int[] DAY_BUTTONS = {R.id.monBtn, R.id.tueBtn, R.id.wedBtn, R.id.thuBtn,
            R.id.friBtn, R.id.satBtn, R.id.sunBtn};

    @Rule
    public final TestZone zone = new TestZone();

    // ------------------------------------------------------------------ helpers (shared)

    /**
     * Each test signed out (the auth stand-in keeps its user across the tests of a class), in a
     * zone in which it is now between 12:00 and 15:00 (so this evening's bedtimes are still to
     * come) and which is neither UTC nor UTC+1 (so a time read in the wrong zone shows), on the
     * 24-hour clock; the zone is restored after.
     */
    public static final class TestZone extends ExternalResource {
        private TimeZone saved;

        @Override
        protected void before() {
            FirebaseAuth.getInstance().signOut();
            saved = TimeZone.getDefault();
            int utcMinutes = (int) ((System.currentTimeMillis() / 60_000L) % 1440);
            int offset = 720 - utcMinutes;
            if (offset == 0 || offset == 60) offset += 120;
            TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.ROOT, "GMT%s%02d:%02d",
                    offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
            ShadowSettings.set24HourTimeFormat(true);
        }

        @Override
        protected void after() {
            FirebaseAuth.getInstance().signOut();
            TimeZone.setDefault(saved);
        }
    }

    /** The app, signed in as a guest, on the given tab of its main screen. */
    public static FragmentActivity mainScreen(Functionality tab) throws Exception {
        AppDriver.registerServices();
        Activity main = AppDriver.continueAsGuest(AppDriver.launch());
        AppDriver.openTab(main, tab.ordinal());
        settle();
        return (FragmentActivity) main;
    }

    /** The app's repository, as its Hilt component injects it. */
    public static FirebaseRepository repository() {
        return Robolectric.buildService(SleepModeService.class).create().get().repo;
    }

    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Lets the store and the app's background work finish and runs what they post. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            AppDriver.idle(0);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        AppDriver.idle(1);
    }

    /**
     * Lets the bedtime reschedules still running (each on its own thread) end: a late one would
     * plan the profile it read before the next change.
     */
    public static void settleReschedules() {
        for (int i = 0; i < 3; i++) settle();
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 120; i++) {
            if (condition.getAsBoolean()) return;
            settle();
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** The texts shown under the view, in order, each followed by ';'. */
    public static String texts(View v) {
        StringBuilder b = new StringBuilder();
        collect(v, b);
        return b.toString();
    }

    private static void collect(View v, StringBuilder b) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append(';');
        } else if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), b);
        }
    }

    /** Taps the view under root that shows exactly this text (or its clickable parent). */
    public static void tap(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no \"" + text + "\" in " + texts(root), view);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    private static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Types the digits on the keypad of an open time or duration sheet and saves. */
    public static void type(Fragment sheet, String digits) throws InterruptedException {
        for (char digit : digits.toCharArray()) AlarmJobTest.key(sheet, String.valueOf(digit));
        tap(sheet.requireView(), "OK");
    }

    /** The local time of the given day from today at hh:mm, as "yyyy-MM-ddTHH:mm". */
    public static String at(int plusDays, int hour, int minute) {
        return LocalDate.now().plusDays(plusDays).atTime(hour, minute).toString();
    }

    /**
     * What the AlarmManager holds for SleepModeReceiver, as "local time bedtime|reminder", in
     * time order.
     */
    public static List<String> sleepAlarms(Context ctx) {
        List<ShadowAlarmManager.ScheduledAlarm> all =
                shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        List<String> found = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : all) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (intent.getComponent().getClassName().endsWith(".SleepModeReceiver")) {
                found.add(local(alarm.getTriggerAtMs()) + (intent.hasExtra("arg_sleep_time_reminder") ? " reminder" : " bedtime"));
            }
        }
        found.sort(null);
        return found;
    }

    public static String local(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).toString();
    }

    /** The bedtime sheet, opened from the board's bedtime card. */
    public static BedTimeSheet openBedTimeSheet(FragmentActivity main) {
        BoardFragment board = fragment(main, BoardFragment.class);
        board.requireView().findViewById(R.id.sleepTimeContainer).performClick();
        settle();
        BedTimeSheet sheet = fragment(main, BedTimeSheet.class);
        assertNotNull("bedtime sheet", sheet);
        return sheet;
    }

    /** The rows of a bedtime or wake-up sheet: one per time, then the "create" row if shown. */
    public static List<View> rows(Fragment sheet) {
        RecyclerView list = sheet.requireView().findViewById(R.id.timeItems);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    /** Taps "create" in the sheet, then the days (0 = today) on the new first row. */
    public static void createWithDays(Fragment sheet, int... days) {
        List<View> rows = rows(sheet);
        rows.get(rows.size() - 1).findViewById(R.id.button).performClick();
        settle();
        // One tap after the other, as a user's come: each change is stored before the next.
        for (int day : days) {
            rows(sheet).get(0).findViewById(DAY_BUTTONS[LocalDate.now().plusDays(day).getDayOfWeek().ordinal()]).performClick();
            settle();
        }
    }

    /** Creates a bedtime (21:00 by default) on today and tomorrow from the board's sheet. */
    public static BedTimeSheet createBedTimeOnTheBoard(FragmentActivity main) {
        BedTimeSheet sheet = openBedTimeSheet(main);
        createWithDays(sheet, 0, 1);
        waitFor("the bedtime planned", () -> sleepAlarms(main).contains(at(1, 21, 0) + " bedtime"));
        return sheet;
    }

    // ------------------------------------------------------------------ tests

    @Test
    public void bedTimeSetOnTheBoardIsPlannedWithItsReminder() throws Exception {
        FragmentActivity main = mainScreen(Functionality.BOARD);
        View board = fragment(main, BoardFragment.class).requireView();
        TextView sleepTime = board.findViewById(R.id.sleepTimeValue);
        assertEquals("Not set", sleepTime.getText().toString());

        BedTimeSheet sheet = createBedTimeOnTheBoard(main);

        assertTrue(texts(rows(sheet).get(0)), texts(rows(sheet).get(0)).startsWith("21:00;"));
        // 21:00 today and tomorrow, each with the default reminder half an hour before.
        assertEquals(List.of(at(0, 20, 30) + " reminder", at(0, 21, 0) + " bedtime",
                at(1, 20, 30) + " reminder", at(1, 21, 0) + " bedtime"), sleepAlarms(main));
        sheet.dismiss();
        settle();
        assertEquals("21:00", sleepTime.getText().toString());
        assertTrue(texts(board.findViewById(R.id.eventsRecyclerView)),
                texts(board.findViewById(R.id.eventsRecyclerView)).contains("20:30;21:00;"));
    }

    @Test
    public void wakeUpTimeSetOnTheBoardIsPlanned() throws Exception {
        FragmentActivity main = mainScreen(Functionality.BOARD);
        View board = fragment(main, BoardFragment.class).requireView();
        TextView wakeTime = board.findViewById(R.id.wakeTimeValue);
        assertEquals("Not set", wakeTime.getText().toString());

        board.findViewById(R.id.wakeTimeContainer).performClick();
        settle();
        AlarmSheet sheet = fragment(main, AlarmSheet.class);
        assertNotNull("wake-up sheet", sheet);
        createWithDays(sheet, 0, 1);

        MutableLiveData<List<Alarm>> stored = repository().getAutoCreatedAlarms();
        stored.observeForever(list -> { });
        waitFor("the wake-up alarm stored", () -> stored.getValue() != null
                && stored.getValue().size() == 1 && stored.getValue().get(0).getDays().contains("1"));
        Alarm wakeUp = stored.getValue().get(0);
        assertTrue(wakeUp.getOn());
        // The wake-up alarm rings at 07:00 tomorrow (today's has passed).
        waitFor("the wake-up alarm planned", () -> ringsAt(main, wakeUp.getId()).contains(at(1, 7, 0)));
        sheet.dismiss();
        settle();
        assertEquals("07:00", wakeTime.getText().toString());
    }

    /** When the AlarmManager rings the alarm of this id (not its reminders). */
    private static List<String> ringsAt(Context ctx, String alarmId) {
        List<String> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm :
                shadowOf((AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if (alarmId.equals(intent.getStringExtra("alarm_id")) && !intent.hasExtra("arg_alarm_reminder")) {
                times.add(local(alarm.getTriggerAtMs()));
            }
        }
        return times;
    }
}
