/*
 * Runs a three-button stopwatch bar (cancel, start/pause/resume, lap/finish) and turns taps into
 * calls on registered BoardActions listeners. Two flags drive the start button: idle holds until
 * the first start, then paused flips on each further tap, while finishMode decides whether the lap
 * button laps or finishes. Every change of look goes through the show* methods, each of which
 * swaps in an icon tinted with the theme's colorPrimary and a caption. Cancel, finish and
 * resetControls return to the idle look, and the restore methods rebuild a running or paused look
 * without notifying listeners.
 */
package com.mk.awake.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import app.theme.ThemeHelperKt;

import app.binding.LayoutStopwatchControlBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mk.awake.R;

import listeners.BoardActions;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StopwatchControl extends LinearLayout {
    /**
     * Keyed by a caller-chosen name, so adding the same key replaces the earlier listener; the
     * LinkedHashMap calls listeners in insertion order.
     */
    private Map<String, BoardActions> listeners = new LinkedHashMap<>();
    /**
     * True until the start button first runs startOrToggle; while true, a start tap starts the
     * stopwatch instead of toggling pause.
     */
    private boolean idle = true;
    /**
     * Flipped on each start tap after starting; true means the bar shows resume and finish.
     */
    private boolean paused;
    /**
     * Set only by showSaveButton and cleared by showLapButton, so it tracks which icon the shared
     * lap button shows.
     */
    private boolean finishMode;
    /**
     * One listener serves all three buttons; onControlClick dispatches on the view id.
     */
    private final View.OnClickListener clickListener = view -> onControlClick(this, view);
    private LayoutStopwatchControlBinding binding;

    private final void initViews() {
        // The binding is created first because every show* call below reads its views; the root is
        // inflated without a parent and attached by addView at the end.
        this.binding = LayoutStopwatchControlBinding.inflate(LayoutInflater.from(this.getContext()));
        // 1 is LinearLayout.VERTICAL.
        this.setOrientation(1);
        this.idle = true;

        FloatingActionButton button = this.binding.fabCancel;
        this.showCancelButton();
        button.setOnClickListener(this.clickListener);

        button = this.binding.fabStart;
        this.showStartButton();
        button.setOnClickListener(this.clickListener);

        button = this.binding.fabLap;
        this.showLapButton();
        button.setOnClickListener(this.clickListener);

        this.addView(this.binding.getRoot());
    }

    /**
     * Returns to the idle look with both side controls hidden; only a cancel reset notifies
     * listeners, so finishing does not also send onCancel.
     */
    private final void reset(boolean cancel) {
        this.idle = true;
        this.paused = false;
        this.showStartButton();
        this.setControlsVisible(false);
        this.showLapButton();
        if (cancel) {
            for (BoardActions listener : this.listeners.values()) {
                listener.onCancel();
            }
        }
    }

    // Bit 0 of the mask selects the default value (true) for the flag
    static void resetDefault(StopwatchControl control, boolean cancel, int mask, Object unused) {
        if ((mask & 1) != 0) {
            cancel = true;
        }

        control.reset(cancel);
    }

    /**
     * reset(false) leaves finishMode false via showLapButton, then every listener gets onBack.
     */
    private final void finishStopwatch() {
        this.reset(false);
        for (BoardActions listener : this.listeners.values()) {
            listener.onBack();
        }
    }

    private final void lap() {
        for (BoardActions listener : this.listeners.values()) {
            listener.onStop();
        }
    }

    /**
     * Shows resume on the start button and turns the lap button into finish, so the next lap tap
     * finishes. With notify, each listener is called through
     * BoardActions.DefaultArgs.onPauseDefault with mask 1.
     */
    private final void resume(boolean notify) {
        this.showResumeButton();
        this.setControlsVisible(true);
        this.showSaveButton();
        if (notify) {
            for (BoardActions listener : this.listeners.values()) {
                BoardActions.DefaultArgs.onPauseDefault(listener, false, 1, null);
            }
        }
    }

    // Bit 0 of the mask selects the default value (true) for the flag
    static void resumeDefault(StopwatchControl control, boolean notify, int mask, Object unused) {
        if ((mask & 1) != 0) {
            notify = true;
        }

        control.resume(notify);
    }

    /**
     * Shows pause on the start button and puts the lap button back to lap; with notify, each
     * listener goes through onResumeDefault with mask 1.
     */
    private final void pause(boolean notify) {
        this.showPauseButton();
        this.setControlsVisible(true);
        this.showLapButton();
        if (notify) {
            for (BoardActions listener : this.listeners.values()) {
                BoardActions.DefaultArgs.onResumeDefault(listener, false, 1, null);
            }
        }
    }

    // Bit 0 of the mask selects the default value (true) for the flag
    static void pauseDefault(StopwatchControl control, boolean notify, int mask, Object unused) {
        if ((mask & 1) != 0) {
            notify = true;
        }

        control.pause(notify);
    }

    private final void startOrToggle() {
        // The first tap after idle starts: controls become visible and each listener gets onStart.
        // Later taps flip paused; for example, running to paused sets paused true and calls
        // resumeDefault with mask 1, so notify becomes true and the bar shows resume and finish.
        if (this.idle) {
            this.idle = false;
            this.showPauseButton();
            this.setControlsVisible(true);
            for (BoardActions listener : this.listeners.values()) {
                listener.onStart();
            }
        } else {
            this.paused = !this.paused;
            if (this.paused) {
                resumeDefault(this, false, 1, null);
            } else {
                pauseDefault(this, false, 1, null);
            }
        }
    }

    private final void showCancelButton() {
        FloatingActionButton button = this.binding.fabCancel;
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_stopwatch_cancel);
        Context context = this.getContext();
        ThemeHelperKt.tintDrawableByAttr(drawable, context, R.attr.colorPrimary);
        button.setImageDrawable(drawable);
        this.binding.textCancel.setText(this.getContext().getText(R.string.cancel));
    }

    private final void showSaveButton() {
        FloatingActionButton button = this.binding.fabLap;
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_stopwatch_save);
        Context context = this.getContext();
        ThemeHelperKt.tintDrawableByAttr(drawable, context, R.attr.colorPrimary);
        button.setImageDrawable(drawable);
        this.binding.textLap.setText(this.getContext().getText(R.string.finish));
        this.finishMode = true;
    }

    private final void showStartButton() {
        FloatingActionButton button = this.binding.fabStart;
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_stopwatch);
        Context context = this.getContext();
        ThemeHelperKt.tintDrawableByAttr(drawable, context, R.attr.colorPrimary);
        button.setImageDrawable(drawable);
        this.binding.textStart.setText(this.getContext().getText(R.string.stopwatch_start));
    }

    private final void showLapButton() {
        FloatingActionButton button = this.binding.fabLap;
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_stopwatch_lap);
        Context context = this.getContext();
        ThemeHelperKt.tintDrawableByAttr(drawable, context, R.attr.colorPrimary);
        button.setImageDrawable(drawable);
        this.binding.textLap.setText(this.getContext().getText(R.string.lap));
        this.finishMode = false;
    }

    private final void showPauseButton() {
        FloatingActionButton button = this.binding.fabStart;
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_stopwatch_pause);
        Context context = this.getContext();
        ThemeHelperKt.tintDrawableByAttr(drawable, context, R.attr.colorPrimary);
        button.setImageDrawable(drawable);
        this.binding.textStart.setText(this.getContext().getText(R.string.pause));
    }

    private final void showResumeButton() {
        FloatingActionButton button = this.binding.fabStart;
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), R.drawable.ic_stopwatch_resume);
        Context context = this.getContext();
        ThemeHelperKt.tintDrawableByAttr(drawable, context, R.attr.colorPrimary);
        button.setImageDrawable(drawable);
        this.binding.textStart.setText(this.getContext().getText(R.string.resume));
    }

    private final void setControlsVisible(boolean visible) {
        View cancelContainer = this.binding.containerCancel;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden controls keep their space and the
        // row does not shift.
        cancelContainer.setVisibility(visible ? 0 : 4);

        View lapContainer = this.binding.containerLap;
        lapContainer.setVisibility(visible ? 0 : 4);
    }

    public final void addListener(String key, BoardActions callback) {
        this.listeners.put(key, callback);
    }

    /**
     * Idle look without any listener call; paused is cleared.
     */
    public final void resetControls() {
        this.idle = true;
        this.paused = false;
        this.setControlsVisible(false);
        this.showStartButton();
        this.showLapButton();
    }

    public final void restorePaused() {
        // Sets the flags of a paused run and shows resume and finish; resume(false) sends no
        // listener call.
        this.paused = true;
        this.idle = false;
        this.resume(false);
    }

    public final void restoreRunning() {
        // Shows the running look with no listener call; paused keeps its value and the lap button
        // is left as it is.
        this.idle = false;
        this.setControlsVisible(true);
        this.showPauseButton();
    }

    public StopwatchControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    private static final void onControlClick(StopwatchControl control, View view) {
        switch (view.getId()) {
            case R.id.fabCancel:
                // Mask 1 makes cancel default to true, so a cancel tap resets and sends onCancel
                // to every listener.
                resetDefault(control, false, 1, null);
                break;
            case R.id.fabLap:
                // The same button finishes when it shows finish; otherwise it records a lap by
                // sending onStop to every listener.
                if (control.finishMode) {
                    control.finishStopwatch();
                    control.finishMode = false;
                } else {
                    control.lap();
                }
                break;
            case R.id.fabStart:
                control.startOrToggle();
                break;
            default:
                break;
        }
    }
}
