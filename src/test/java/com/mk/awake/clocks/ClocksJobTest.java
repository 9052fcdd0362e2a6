/*
 * Drives the world clocks through Robolectric as a guest user would. It opens the main screen on
 * the clocks tab, adds a clock through the picker activity, opens a clock's detail page, and
 * deletes a clock from that page. Rows are read only after the helpers force a layout pass, and
 * expected times come from java.time rather than from the app. The default time zone is saved
 * before each test and restored after it, because one test moves it.
 */
package com.mk.awake.clocks;

import static com.mk.awake.alarms.AlarmsJobTest.await;
import static com.mk.awake.alarms.AlarmsJobTest.find;
import static com.mk.awake.alarms.AlarmsJobTest.settle;
import static com.mk.awake.alarms.AlarmsJobTest.string;
import static com.mk.awake.alarms.AlarmsJobTest.tap;
import static com.mk.awake.alarms.AlarmsJobTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clocks.adapters.ClocksAdapter;
import com.mk.awake.AppDriver;
import com.mk.awake.R;
import com.mk.awake.clock.ClockFragment;
import com.mk.awake.clock_picker.GalneViaActivity;
import com.mk.awake.data.models.Clock;
import com.mk.awake.util.Functionality;

import galnevia.GalneViaAdapter;

import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * World clocks as a user reaches them: the main screen's clocks tab, its button that opens the
 * picker of places and time zones (only the zones the device knows: the remote place search is not
 * called), the detail page of a clock. The static helpers serve the other job tests of this group.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class ClocksJobTest {

    @Rule
    public final AppDriver.Session session = new AppDriver.Session();
    /**
     * Holds the JVM-wide default zone from before the test; clockADayAheadSaysTomorrow replaces
     * it, and without the restore later tests in the same JVM would run at UTC-12.
     */
    private TimeZone savedZone;

    @Before
    public void saveZone() {
        savedZone = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    // ------------------------------------------------------------------ helpers (also used by the timers, stopwatches and widgets job tests)

    /** Launcher, "continue as guest", the main screen's tab of the functionality. */
    public static FragmentActivity mainScreenAt(Functionality tab) throws Exception {
        AppDriver.registerServices();
        Activity main = AppDriver.continueAsGuest(AppDriver.launch());
        // The tab is chosen by the enum constant's ordinal, so the order of Functionality has to
        // match the order of the main screen's tabs.
        AppDriver.openTab(main, tab.ordinal());
        return (FragmentActivity) main;
    }

    /** Main looper and background threads (store, Room, coroutines): a few rounds of both. */
    /** Lays the list out on a phone-sized area, so its rows are there to be read and tapped. */
    public static RecyclerView laidOut(RecyclerView list) {
        // Exact specs fix the list at 1080 by 2400 pixels whatever its parent allows, and the
        // layout pass that follows binds as many rows as fit; without both steps getChildCount can
        // stay at zero in a test that never draws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        return list;
    }

    public static String textOf(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Hands the intents the app passed to startService for the given service to one running
     * instance of it (created on the first), as Android does for a started service.
     */
    public static <S extends Service> ServiceController<S> deliver(Class<S> type, ServiceController<S> service) {
        // Intents for other services are collected and started again only after the loop; putting
        // them back while draining would make getNextStartedService return them again endlessly,
        // and dropping them would hide them from later checks.
        List<Intent> others = new ArrayList<>();
        Intent intent;
        while ((intent = shadowOf(AppDriver.app()).getNextStartedService()) != null) {
            if (!type.getName().equals(intent.getComponent().getClassName())) {
                others.add(intent);
                continue;
            }
            // A null controller means no instance yet, so the first matching intent builds and
            // creates one; callers pass the returned controller back so later intents reach that
            // same instance.
            if (service == null) service = Robolectric.buildService(type, intent).create();
            service.withIntent(intent).startCommand(0, 1);
        }
        for (Intent other : others) AppDriver.app().startService(other);
        return service;
    }

    private static RecyclerView clocksList(FragmentActivity main) {
        // requireView throws IllegalStateException if the clocks page has no view yet, so the tab
        // has to be shown first.
        return find(main.getSupportFragmentManager(), ClocksFragment.class).requireView().findViewById(R.id.recyclerView);
    }

    /** The clock rows of the clocks tab (the local-time header left out). */
    private static List<View> clockRows(FragmentActivity main) {
        // The list is laid out again on each call so rows bound since the last call are counted;
        // only rows that fit in the 2400-pixel height are returned.
        RecyclerView list = laidOut(clocksList(main));
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only ClockViewHolder rows are kept, so the header is dropped and a new guest's list
            // gives a size of 2.
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof ClocksAdapter.ClockViewHolder) rows.add(list.getChildAt(i));
        }
        return rows;
    }

    private static View clockRow(FragmentActivity main, String title) {
        for (View row : clockRows(main)) {
            // The first row whose title text matches wins; null when none is laid out yet, which
            // the awaits below read as "not listed".
            if (textOf(row, R.id.title).equals(title)) return row;
        }
        return null;
    }

    private static List<Clock> shownClocks(FragmentActivity main) {
        List<Clock> clocks = new ArrayList<>();
        // Reads the adapter's current list rather than the views, so off-screen clocks count too;
        // null entries are skipped.
        for (Clock clock : ((ClocksAdapter) clocksList(main).getAdapter()).getCurrentList()) {
            if (clock != null) clocks.add(clock);
        }
        return clocks;
    }

    private static String hoursAndMinutes(String zone, boolean is24) {
        // For 13:05 in Tokyo this gives "13:05" when is24 is true and "01:05" otherwise; no AM/PM
        // marker is added, so the texts compared with it are expected without one.
        return ZonedDateTime.now(ZoneId.of(zone)).format(DateTimeFormatter.ofPattern(is24 ? "HH:mm" : "hh:mm"));
    }

    /** The main button, the picker, the row of the device's time zone; returns the zone's label. */
    private static String addFromPicker(FragmentActivity main, String zone) throws Exception {
        main.findViewById(R.id.fab).performClick();
        settle();
        Activity picker = AppDriver.next(main);
        assertTrue("the clocks button opens the picker", picker instanceof GalneViaActivity);
        RecyclerView zones = picker.findViewById(R.id.clockRecyclerView);
        List<items.ClockItem> offered = ((GalneViaAdapter) zones.getAdapter()).getCurrentList();
        // Keeps the last index whose zone id matches; at stays -1 when the zone is missing, and
        // the assert below fails before get(at) could throw.
        int at = -1;
        for (int i = 0; i < offered.size(); i++) {
            if (offered.get(i).getTimeZoneId().equals(zone)) at = i;
        }
        // More than 300 entries shows the list comes from the device's zone database, not a short
        // fixed set.
        assertTrue("the picker offers the device's time zones", offered.size() > 300 && at >= 0);
        String label = offered.get(at).getLabel();
        ((LinearLayoutManager) zones.getLayoutManager()).scrollToPositionWithOffset(at, 0);
        // Scrolling only records the target; the new layout pass binds the row at the top, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        laidOut(zones);
        zones.findViewHolderForAdapterPosition(at).itemView.performClick();
        settle();
        assertTrue("picking a zone closes the picker", picker.isFinishing());
        return label;
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void clockAddedFromThePickerIsListedAndOpensItsDetailPage() throws Exception {
        FragmentActivity main = mainScreenAt(Functionality.CLOCKS);
        // A new guest starts with two clocks; the await lets them arrive before the picker adds a
        // third.
        await("the guest's two clocks", () -> clockRows(main).size() == 2);

        String label = addFromPicker(main, "Asia/Tokyo");
        await("the new clock listed", () -> clockRow(main, label) != null);
        View row = clockRow(main, label);
        boolean is24 = android.text.format.DateFormat.is24HourFormat(main);
        // Sampled before the wait for the time text: if a minute ends meanwhile, the row shows
        // either this value or a later sample, so the assert accepts both.
        String before = hoursAndMinutes("Asia/Tokyo", is24);
        await("its time shown", () -> !textOf(clockRow(main, label), R.id.time).isEmpty());
        String shown = textOf(clockRow(main, label), R.id.time);
        assertTrue("Tokyo time " + before + " shown, was " + shown,
                shown.equals(before) || shown.equals(hoursAndMinutes("Asia/Tokyo", is24)));

        row.performClick();
        settle();
        ClockFragment detail = find(main.getSupportFragmentManager(), ClockFragment.class);
        assertNotNull("a tap opens the clock's page", detail);
        await("its title and time on the page", () -> label.equals(textOf(detail.requireView(), R.id.title))
                && !textOf(detail.requireView(), R.id.digitalClock).isEmpty());
        // The same two-sample check as on the row: the page's time equals the sample taken before
        // the waits or one taken now.
        assertTrue(textOf(detail.requireView(), R.id.digitalClock).equals(hoursAndMinutes("Asia/Tokyo", is24))
                || textOf(detail.requireView(), R.id.digitalClock).equals(before));
    }

    @Test
    public void clockDeletedOnItsPageLeavesTheList() throws Exception {
        FragmentActivity main = mainScreenAt(Functionality.CLOCKS);
        await("the guest's two clocks", () -> shownClocks(main).size() == 2);
        Clock first = shownClocks(main).get(0);
        clockRow(main, first.getTitle()).performClick();
        settle();
        // The menu is rebuilt after the page opens, so the delete item clicked next is looked up
        // in the rebuilt menu.
        main.invalidateOptionsMenu();
        settle();

        shadowOf(main).clickMenuItem(R.id.delete);
        settle();
        // The delete item opens a prompt.PremiumPromptDialog; tapping the view that carries the
        // delete string confirms it.
        Fragment dialog = find(main.getSupportFragmentManager(), prompt.PremiumPromptDialog.class);
        assertNotNull("delete asks first", dialog);
        tap(dialog.requireView(), string(R.string.delete));

        // Both must hold: the detail page is gone and the adapter holds one clock.
        await("back on the list without it", () -> find(main.getSupportFragmentManager(), ClockFragment.class) == null
                && shownClocks(main).size() == 1);
        assertNull(clockRow(main, first.getTitle()));
    }

    @Test
    public void clockADayAheadSaysTomorrow() throws Exception {
        // 26 hours apart: whatever the time, the clock's date is the day after the device's
        TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"));
        // The zone is set before launch, so the app starts with the device at UTC-12 while
        // Pacific/Kiritimati is at UTC+14: 14 minus -12 gives the 26 hours checked below.
        FragmentActivity main = mainScreenAt(Functionality.CLOCKS);
        String label = addFromPicker(main, "Pacific/Kiritimati");

        await("its time difference shown", () -> clockRow(main, label) != null
                && !textOf(clockRow(main, label), R.id.timeDifference).isEmpty());
        // Quantity 26 selects the plural form, and 26 and 0 are its format arguments; the row's
        // text has to equal the result exactly.
        assertEquals(main.getResources().getQuantityString(R.plurals.time_difference_tomorrow_forward_hours, 26, 26, 0),
                textOf(clockRow(main, label), R.id.timeDifference));
    }
}
