/*
 * Checks TimerKt.buildTimerState against timers built from a length and a list of action stamps.
 * It also checks the Timer's own start, pause and resume transitions, and the remaining-time text
 * from DateTimeUtils. The helper marks every timer RUNNING whatever its stamps, and every
 * buildTimerState call here passes false as its last argument. Stamps come from t(s), seconds
 * after a fixed T0.
 */
package com.mk.awake.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.theme.DateTimeUtils;
import com.mk.awake.data.models.Timer;
import com.mk.awake.data.models.TimerData;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Timer state from its start/pause stamps, its pause/resume transitions and its display. */
@RunWith(RobolectricTestRunner.class)
// BaseApp is not in the build yet (README)
@Config(application = android.app.Application.class)
public class TimerRulesTest {

    private static final Instant T0 = Instant.parse("2030-01-15T08:00:00Z");

    private static String t(int seconds) {
        return T0.plusSeconds(seconds).toString();
    }

    private static Timer timer(long millis, String... stamps) {
        Timer timer = new Timer();
        timer.setTime(millis);
        timer.setStatus(TaskState.RUNNING);
        timer.setActionTimeStamps(new ArrayList<>(Arrays.asList(stamps)));
        return timer;
    }

    @Test
    public void runningTimerCountsOnlyItsRunningSpans() {
        // started at 0 s, paused at 5 s, resumed at 10 s, now 12 s: 7 s of a minute have run
        TimerData data = TimerKt.buildTimerState(timer(60_000, t(0), t(5), t(10)), t(12), false);

        // Running time is 5 + 2 = 7 s. getDurationElapsed holds what remains, 60 − 7 = 53 s, and
        // progress is 7/60.
        assertEquals(7_000, data.getDurationCurrent());
        assertEquals(53_000, data.getDurationElapsed());
        assertEquals(7f / 60f, data.getProgress(), 1e-6f);
        assertFalse(data.getFinished());
    }

    @Test
    public void timerPastItsTimeIsFinishedAndShowsTheOverrun() {
        // One start stamp at 0 and now at 65 s give 65 s current; the elapsed figure becomes the 5
        // s overrun instead of a negative remainder, and progress stops at 1.
        TimerData data = TimerKt.buildTimerState(timer(60_000, t(0)), t(65), false);

        assertEquals(65_000, data.getDurationCurrent());
        assertEquals(5_000, data.getDurationElapsed());
        assertEquals(1f, data.getProgress(), 0f);
        assertTrue(data.getFinished());
    }

    @Test
    public void onlyARunningTimerPausesAndOnlyAPausedOneResumes() {
        Timer timer = new Timer();
        // Pausing a new timer changes nothing: it stays INACTIVE and records no stamp.
        timer.pause();
        assertEquals(TaskState.INACTIVE, timer.getStatus());
        assertEquals(0, timer.getActionTimeStamps().size());

        timer.start();
        // start records the one stamp; resume on a timer that is already running adds none.
        timer.resume();
        assertEquals(TaskState.RUNNING, timer.getStatus());
        assertEquals(1, timer.getActionTimeStamps().size());

        timer.pause();
        // The second pause finds the timer already paused and adds no stamp, which leaves two.
        timer.pause();
        assertEquals(TaskState.PAUSED, timer.getStatus());
        assertEquals(2, timer.getActionTimeStamps().size());
    }

    @Test
    public void remainingTimeShowsAsHoursMinutesSeconds() {
        // 53 s with no hours gives 00:53. Once hours are present they come unpadded, so 3,723,000
        // ms gives 1:02:03. Without the day flag, 90,061,000 ms keeps 25 hours; with the flag, one
        // day moves to the front, after the first separator.
        assertEquals("00:53", DateTimeUtils.formatDurationHms(53_000, false, " ", ":"));
        assertEquals("1:02:03", DateTimeUtils.formatDurationHms(3_723_000, false, " ", ":"));
        assertEquals("25:01:01", DateTimeUtils.formatDurationHms(90_061_000, false, " ", ":"));
        assertEquals("1 01:01:01", DateTimeUtils.formatDurationHms(90_061_000, true, " ", ":"));
    }
}
