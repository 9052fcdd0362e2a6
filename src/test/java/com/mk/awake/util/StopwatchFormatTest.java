/*
 * Checks that StopwatchKt.formatFor picks a wider ElapsedTimeFormat as the duration grows: 9
 * minutes gives M_SS_MM, 59 minutes gives MM_SS_MM, 4,000,000 ms (1 h 6 min 40 s) gives
 * H_MM_SS_MM, and 10 hours gives HH_MM_SS_MM.
 */
package com.mk.awake.util;

import static org.junit.Assert.assertEquals;

import app.format.ElapsedTimeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// BaseApp is not in the build yet (README)
@Config(application = android.app.Application.class)
public class StopwatchFormatTest {

    @Test
    public void formatGrowsWithTheElapsedTime() {
        assertEquals(ElapsedTimeFormat.M_SS_MM, StopwatchFormatKt.formatFor(9 * 60_000L));
        assertEquals(ElapsedTimeFormat.MM_SS_MM, StopwatchFormatKt.formatFor(59 * 60_000L));
        assertEquals(ElapsedTimeFormat.H_MM_SS_MM, StopwatchFormatKt.formatFor(4_000_000L));
        assertEquals(ElapsedTimeFormat.HH_MM_SS_MM, StopwatchFormatKt.formatFor(10 * 3_600_000L));
    }
}
