/*
 * Robolectric job tests that drive a bedtime through the board's bedtime sheet, its own page and
 * its time pickers, then check both the texts shown and the SleepModeReceiver alarms held by the
 * shadow AlarmManager. Every test starts from BoardJobTest's helpers: a guest main screen on the
 * board tab, and a 21:00 bedtime created for today and tomorrow. Expected alarm lists come from
 * at(), and sleepAlarms sorts its entries by local time text. A change that follows another is
 * preceded by settleReschedules, so that a late reschedule thread cannot plan a profile it read
 * before that change.
 */
package com.mk.awake.bed_time;

import static com.mk.awake.board.BoardJobTest.at;
import static com.mk.awake.board.BoardJobTest.createBedTimeOnTheBoard;
import static com.mk.awake.board.BoardJobTest.fragment;
import static com.mk.awake.board.BoardJobTest.mainScreen;
import static com.mk.awake.board.BoardJobTest.openBedTimeSheet;
import static com.mk.awake.board.BoardJobTest.rows;
import static com.mk.awake.board.BoardJobTest.settle;
import static com.mk.awake.board.BoardJobTest.settleReschedules;
import static com.mk.awake.board.BoardJobTest.sleepAlarms;
import static com.mk.awake.board.BoardJobTest.tap;
import static com.mk.awake.board.BoardJobTest.texts;
import static com.mk.awake.board.BoardJobTest.type;
import static com.mk.awake.board.BoardJobTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mk.awake.R;
import com.mk.awake.board.BoardJobTest;
import com.mk.awake.util.Functionality;

import actionsheet.ActionSheetDialog;
import app.bedtime.BedTimeSheet;
import app.ixlanor.IxlaNor;
import board.BoardFragment;
import durationpicker.DurationSheet;
import prompt.PremiumPromptDialog;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * A bedtime's page, opened from the board's bedtime sheet: its time, its reminder, deleting it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BedTimeJobTest {

    /**
     * BoardJobTest's rule signs out before and after each test and switches to the 24-hour clock.
     * It also sets a zone where it is now between 12:00 and 15:00, so tonight's 21:00 alarms are
     * still in the future.
     */
    @Rule
    public final BoardJobTest.TestZone zone = new BoardJobTest.TestZone();

    /** The page of the sheet's first bedtime. */
    private static BedTimeFragment openBedTimePage(FragmentActivity main, BedTimeSheet sheet) {
        // rows() lists one row per time and then the create row, so index 0 is the bedtime just
        // created.
        rows(sheet).get(0).findViewById(R.id.btnOpen).performClick();
        settle();
        // fragment() searches child fragment managers depth first and returns null when nothing
        // matches; the assert turns that null into a named failure.
        BedTimeFragment page = fragment(main, BedTimeFragment.class);
        assertNotNull("bedtime page", page);
        return page;
    }

    /** The time a time picker shows, as "HH:mm". */
    private static String shown(IxlaNor picker) {
        View view = picker.requireView();
        // Joins the two fields with ':', so a picker at 21:00 reads "21:00", with the hours in
        // content and the minutes in value.
        return ((TextView) view.findViewById(R.id.content)).getText() + ":" + ((TextView) view.findViewById(R.id.value)).getText();
    }

    @Test
    public void bedTimePageSetsTheReminderAndDeletesTheBedTime() throws Exception {
        FragmentActivity main = mainScreen(Functionality.BOARD);
        BedTimeFragment page = openBedTimePage(main, createBedTimeOnTheBoard(main));
        View view = page.requireView();
        // texts() ends every visible text with ';', so the page's first text is the bedtime
        // itself.
        assertTrue(texts(view), texts(view).startsWith("21:00;Bedtime starts in "));
        assertTrue(texts(view), texts(view).contains("30m before bedtime;"));

        // Lets the reschedules started by creating the bedtime finish before the reminder is
        // changed.
        settleReschedules();

        // Reminder: "Set time", 45 minutes (the sheet opens at 00:30; digits shift in from the right).
        tap(view, "30m before bedtime");
        tap(fragment(main, ActionSheetDialog.class).requireView(), "Set time");
        type(fragment(main, DurationSheet.class), "0045");
        // 21:00 less 45 minutes gives 20:15. The wait targets tomorrow's reminder, and the assert
        // below also expects today's.
        waitFor("the reminder 45 minutes before", () -> sleepAlarms(main).contains(at(1, 20, 15) + " reminder"));
        assertTrue(texts(view), texts(view).contains("45m before bedtime;"));
        assertEquals(List.of(at(0, 20, 15) + " reminder", at(0, 21, 0) + " bedtime",
                at(1, 20, 15) + " reminder", at(1, 21, 0) + " bedtime"), sleepAlarms(main));

        // Reminder: "Disable".
        tap(view, "45m before bedtime");
        tap(fragment(main, ActionSheetDialog.class).requireView(), "Disable");
        // Passes only when no entry of the list carries the reminder label.
        waitFor("no reminder", () -> !sleepAlarms(main).toString().contains("reminder"));
        assertTrue(texts(view), texts(view).contains("Disabled;"));
        assertEquals(List.of(at(0, 21, 0) + " bedtime", at(1, 21, 0) + " bedtime"), sleepAlarms(main));
        settleReschedules();

        // Delete, confirmed: back on the board, which has no bedtime any more, and nothing planned.
        page.onOptionsItemSelected(new RoboMenuItem(R.id.delete));
        settle();
        tap(fragment(main, PremiumPromptDialog.class).requireView(), "Delete");
        assertNull(fragment(main, BedTimeFragment.class));
        View board = fragment(main, BoardFragment.class).requireView();
        waitFor("the board without bedtime",
                () -> "Not set".equals(((TextView) board.findViewById(R.id.sleepTimeValue)).getText().toString()));
        assertFalse(texts(board), texts(board.findViewById(R.id.eventsRecyclerView)).contains("21:00"));
        waitFor("nothing planned", () -> sleepAlarms(main).isEmpty());
        BedTimeSheet sheet = openBedTimeSheet(main);
        // With no bedtime left, the only row is the create row, and it is the one holding
        // R.id.button.
        assertEquals(1, rows(sheet).size());
        assertNotNull("only the create row", rows(sheet).get(0).findViewById(R.id.button));
    }

    @Test
    public void timePickersOpenAtTheBedTimeAndKeepThePickedTime() throws Exception {
        FragmentActivity main = mainScreen(Functionality.BOARD);
        BedTimeSheet sheet = createBedTimeOnTheBoard(main);
        settleReschedules();

        // On the sheet: the row's time opens the picker at the bedtime; 23:15 is kept, and planned
        // alone (21:00 no more), each with its reminder half an hour before.
        rows(sheet).get(0).findViewById(R.id.time).performClick();
        settle();
        IxlaNor picker = fragment(main, IxlaNor.class);
        assertEquals("21:00", shown(picker));
        type(picker, "2315");
        // The default 30-minute reminder moves with the bedtime: 23:15 gives 22:45 on both days,
        // and no 21:00 entry remains.
        waitFor("only 23:15 planned", () -> sleepAlarms(main).equals(List.of(at(0, 22, 45) + " reminder",
                at(0, 23, 15) + " bedtime", at(1, 22, 45) + " reminder", at(1, 23, 15) + " bedtime")));
        settleReschedules();
        sheet = fragment(main, BedTimeSheet.class);
        assertTrue(texts(rows(sheet).get(0)), texts(rows(sheet).get(0)).startsWith("23:15;"));

        // On the bedtime's page: the clock opens the picker at the bedtime; 22:30 is kept and planned alone.
        BedTimeFragment page = openBedTimePage(main, sheet);
        page.requireView().findViewById(R.id.clockTime).performClick();
        settle();
        picker = fragment(main, IxlaNor.class);
        // Showing 23:15 here shows that the page picked up the time changed on the sheet.
        assertEquals("23:15", shown(picker));
        type(picker, "2230");
        // 22:30 less the 30-minute reminder gives 22:00.
        waitFor("only 22:30 planned", () -> sleepAlarms(main).equals(List.of(at(0, 22, 0) + " reminder",
                at(0, 22, 30) + " bedtime", at(1, 22, 0) + " reminder", at(1, 22, 30) + " bedtime")));
        assertEquals("22:30", ((TextView) page.requireView().findViewById(R.id.clockTime)).getText().toString());
    }
}
