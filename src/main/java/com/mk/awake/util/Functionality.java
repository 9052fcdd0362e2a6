package com.mk.awake.util;

import androidx.fragment.app.Fragment;

import app.alarms.ui.AlarmsFragment;
import board.BoardFragment;
import com.mk.awake.R;
import com.mk.awake.clocks.ClocksFragment;
import com.mk.awake.timers.TimersFragment;
import stopwatches.StopwatchesFragment;

/**
 * The app's main sections, one tab and pager page each, in this order (the ordinal is the page
 * and tab index). Passed as "functionality" argument and "arg_view_functionality" extra.
 */
public enum Functionality {
    ALARMS(R.string.alarms, R.drawable.avd_alarms, R.drawable.ic_add),
    CLOCKS(R.string.clocks, R.drawable.avd_clocks, R.drawable.ic_add),
    TIMERS(R.string.timers, R.drawable.avd_timers, R.drawable.ic_add),
    STOPWATCHES(R.string.stopwatches, R.drawable.avd_stopwatches, null),
    BOARD(R.string.board, R.drawable.avd_board, R.drawable.ic_reminder_sleep);

    private final int title;
    private final int drawableAnimRes;
    private final Integer fabDrawableRes;

    Functionality(int title, int drawableAnimRes, Integer fabDrawableRes) {
        this.title = title;
        this.drawableAnimRes = drawableAnimRes;
        this.fabDrawableRes = fabDrawableRes;
    }

    /** Tab and toolbar title. */
    public final int getTitle() {
        return title;
    }

    /** Animated vector drawable of the tab. */
    public final int getDrawableAnimRes() {
        return drawableAnimRes;
    }

    /** Icon of the main screen's button, or null where the page has no such button. */
    public final Integer getFabDrawableRes() {
        return fabDrawableRes;
    }

    /** A new fragment for this page. */
    public final Fragment getInstance() {
        switch (this) {
            case ALARMS:
                return new AlarmsFragment();
            case CLOCKS:
                return new ClocksFragment();
            case TIMERS:
                return new TimersFragment();
            case STOPWATCHES:
                return new StopwatchesFragment();
            default:
                return new BoardFragment();
        }
    }
}
