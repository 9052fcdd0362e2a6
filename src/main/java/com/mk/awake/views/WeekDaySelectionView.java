/*
 * Shows seven day toggles, Monday first, backed by a char array of '0'/'1' flags that bind
 * supplies along with a parallel hidden mask and a change listener. A tap flips that day's flag
 * and restyles it unless the view is locked or the day is hidden, then passes the whole array as a
 * string to the listener. refreshDayStates paints the array onto the views and dims hidden days.
 */
package com.mk.awake.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.theme.ThemeHelperKt;

import com.google.android.material.textview.MaterialTextView;

import app.binding.WeekDaySelectionBinding;

import kotlin.jvm.functions.Function1;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class WeekDaySelectionView extends LinearLayout {
    private final List<String> dayLabels;
    private final int textColor;
    private WeekDaySelectionBinding binding;
    private List<? extends TextView> dayViews = CollectionsKt.emptyList();
    /**
     * One char per day in Monday-first order; it must be set by bind or setDays before any day is
     * tapped.
     */
    public char[] days;
    /**
     * Same order as days; '1' dims a day and blocks tapping it.
     */
    private char[] hiddenDays;
    private boolean locked;
    private Function1<? super String, Unit> dayChangeListener;

    private final void setupViews() {
        this.setOrientation(1);
        this.binding = WeekDaySelectionBinding.inflate(LayoutInflater.from(this.getContext()));
        WeekDaySelectionBinding dayBinding = this.binding;

        MaterialTextView[] buttons = new MaterialTextView[]{dayBinding.mondayButton, dayBinding.tuesdayButton, dayBinding.wednesdayButton, dayBinding.thursdayButton, dayBinding.fridayButton, dayBinding.saturdayButton, dayBinding.sundayButton};
        this.dayViews = CollectionsKt.listOf(buttons);

        int index = 0;
        for (TextView dayView : this.dayViews) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            // getOrNull keeps the layout's own text when fewer than seven labels exist.
            String label = CollectionsKt.getOrNull(this.dayLabels, index);
            if (label != null) {
                dayView.setText(label);
            }

            // Copied into an effectively final local so each click lambda captures its own day's
            // index.
            final int dayIndex = index;
            dayView.setOnClickListener(clicked -> onDayClick(this, dayView, dayIndex, clicked));
            index = nextIndex;
        }

        this.addView(this.binding.getRoot());
    }

    private final void toggleDay(TextView dayView, int index) {
        boolean hidden = this.hiddenDays != null && this.hiddenDays[index] == '1';
        if (!hidden) {
            // For example, days "0000000" and a Tuesday tap give "0100000", which the listener
            // receives as a new String.
            this.getDays()[index] = this.getDays()[index] == '1' ? '0' : '1';
            // The view's selected state is inverted rather than derived from the new flag, so
            // views and flags stay matched only if refreshDayStates painted them first.
            this.styleDay(dayView, !dayView.isSelected());
            Function1<? super String, Unit> listener = this.dayChangeListener;
            if (listener != null) {
                listener.invoke(new String(this.getDays()));
            }
        }
    }

    private final void styleDay(TextView dayView, boolean selected) {
        dayView.setSelected(selected);
        // -1 is opaque white for selected days; other days use the theme's primary text color.
        dayView.setTextColor(selected ? -1 : this.textColor);
    }

    private final void refreshDayStates() {
        char[] dayStates = this.getDays();
        int index = 0;

        // Indexes dayViews and hiddenDays by position in days, so days may hold at most seven
        // entries and hiddenDays must be at least as long. Any char other than '0' or '1' leaves
        // that day's style untouched.
        for (char dayStatus : dayStates) {
            Character hidden = this.hiddenDays != null ? this.hiddenDays[index] : null;
            boolean isHidden = hidden != null && hidden == '1';
            this.dayViews.get(index).setAlpha(isHidden ? 0.3F : 1.0F);
            if (dayStatus == '0') {
                this.styleDay(this.dayViews.get(index), false);
            } else if (dayStatus == '1') {
                this.styleDay(this.dayViews.get(index), true);
            }
            ++index;
        }
    }

    public final void bind(String daysString, String hideDaysAsString, Function1<? super String, Unit> listener) {
        this.setDays(daysString.toCharArray());
        this.hiddenDays = hideDaysAsString.toCharArray();
        this.dayChangeListener = listener;
        this.refreshDayStates();
    }

    public final char[] getDays() {
        return this.days;
    }

    public final void setDays(char[] days) {
        this.days = days;
    }

    public WeekDaySelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Context themedContext = this.getContext();
        this.textColor = ThemeHelperKt.resolveThemeColor(themedContext, android.R.attr.textColorPrimary);
        LocalDate tmpStartDay;
        // Steps forward from today to the next Monday, or stays on today if it is Monday, so the
        // labels start on a Monday.
        for (tmpStartDay = LocalDate.now(); tmpStartDay.getDayOfWeek() != DayOfWeek.MONDAY; tmpStartDay = tmpStartDay.plusDays(1L)) {
        }

        List<String> labels = new ArrayList<>();
        for (int index = 0; index < 7; ++index) {
            LocalDate day = tmpStartDay.plusDays((long) index);
            // EEE gives the short day name in the default locale, such as Mon or Tue in English.
            labels.add(day.format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault())).toString());
        }
        this.dayLabels = labels;

        this.setupViews();
    }

    // Toggles the tapped day unless the view is locked
    private static final void onDayClick(WeekDaySelectionView selectionView, TextView dayView, int index, View clicked) {
        if (!selectionView.locked) {
            selectionView.toggleDay(dayView, index);
        }
    }
}
