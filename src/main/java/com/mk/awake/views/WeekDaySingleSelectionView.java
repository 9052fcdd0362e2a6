/*
 * Shows seven day buttons, Monday first, with one highlighted as the selection. select sets the
 * starting index and listener and highlights that day without calling the listener. After that, a
 * tap unhighlights the previous day, highlights the tapped one and reports its index to the
 * listener, unless the view is locked.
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

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

public final class WeekDaySingleSelectionView extends LinearLayout {
    private final List<String> dayLabels;
    private final int textColor;
    private WeekDaySelectionBinding binding;
    private Function1<? super Integer, Unit> selectionListener;
    private List<? extends TextView> dayViews = CollectionsKt.emptyList();
    private boolean locked;
    /**
     * Starts at 0, but no button looks selected until select runs.
     */
    private Integer selectedIndex;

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

            String label = CollectionsKt.getOrNull(this.dayLabels, index);
            if (label != null) {
                dayView.setText(label);
            }

            final int dayIndex = index;
            // Each click lambda captures its own fixed index, from 0 for Monday through 6 for
            // Sunday.
            dayView.setOnClickListener(clicked -> onDayClick(this, dayView, dayIndex, clicked));
            index = nextIndex;
        }

        this.addView(this.binding.getRoot());
    }

    private final void selectDay(TextView newSelection, int newIndex) {
        Integer previous = this.selectedIndex;
        if (previous != null) {
            // getOrNull skips unstyling when the stored index falls outside the seven views.
            TextView previousView = CollectionsKt.getOrNull(this.dayViews, previous.intValue());
            if (previousView != null) {
                this.styleDay(previousView, false);
            }
        }

        // Tapping the already selected day still leaves it selected, because the previous-day step
        // has just cleared it and the negation sets it again. Tapping Wednesday after Monday
        // clears Monday, selects Wednesday and passes 2 to the listener.
        this.styleDay(newSelection, !newSelection.isSelected());
        Integer selected = newIndex;
        this.selectedIndex = selected;
        Function1<? super Integer, Unit> listener = this.selectionListener;
        if (listener != null) {
            listener.invoke(selected);
        }
    }

    private final void styleDay(TextView dayView, boolean selected) {
        dayView.setSelected(selected);
        // -1 is opaque white for the selected day; other days use the theme's primary text color.
        dayView.setTextColor(selected ? -1 : this.textColor);
    }

    public final void select(int index, Function1<? super Integer, Unit> listener) {
        this.selectedIndex = index;
        this.selectionListener = listener;
        // Only the new day is styled, so a day highlighted earlier stays highlighted. An index
        // outside 0..6 is still stored but leaves every view unstyled.
        TextView dayView = CollectionsKt.getOrNull(this.dayViews, index);
        if (dayView != null) {
            this.styleDay(dayView, true);
        }
    }

    public WeekDaySingleSelectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.selectedIndex = 0;
        Context themedContext = this.getContext();
        this.textColor = ThemeHelperKt.resolveThemeColor(themedContext, android.R.attr.textColorPrimary);
        LocalDate tmpStartDay;
        // Walks forward to the next Monday, today included, so the labels run Monday to Sunday in
        // the default locale's short form.
        for (tmpStartDay = LocalDate.now(); tmpStartDay.getDayOfWeek() != DayOfWeek.MONDAY; tmpStartDay = tmpStartDay.plusDays(1L)) {
        }

        List<String> labels = new ArrayList<>();
        for (int index = 0; index < 7; ++index) {
            LocalDate day = tmpStartDay.plusDays((long) index);
            labels.add(day.format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault())).toString());
        }
        this.dayLabels = labels;

        this.setupViews();
    }

    // Selects the tapped day unless the view is locked
    private static final void onDayClick(WeekDaySingleSelectionView selectionView, TextView dayView, int index, View clicked) {
        if (!selectionView.locked) {
            selectionView.selectDay(dayView, index);
        }
    }
}
