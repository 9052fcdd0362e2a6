/*
 * Shows a weekly repeat picker: seven weekday buttons, Monday through Sunday, labelled with short
 * locale day names, plus a final one-time button. The selection lives in a char array of '1' and
 * '0' flags, one per weekday. setSchedule loads that array from a string, stores the listener and
 * syncs the buttons; it must run before any click, because getDays throws while the array is
 * unset. Each click either flips one day or chooses one-time and clears every day, then passes the
 * new string to the listener.
 */
package com.mk.awake.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.LayoutRegularitySelectionBinding;

import com.google.android.material.textview.MaterialTextView;

import app.theme.ThemeHelperKt;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;

public final class RegularitySelectionView extends LinearLayout {
    /**
     * Holds eight views once built: the weekday buttons at indexes 0 to 6, then the one-time
     * button last.
     */
    private List<? extends TextView> dayViews = CollectionsKt.emptyList();
    private Function1<? super String, Unit> dayListener;
    private final List<String> dayNames;
    /**
     * Text color for unselected buttons, taken from the theme's textColorPrimary; selected buttons
     * use white.
     */
    private final int selectedTextColor;
    private LayoutRegularitySelectionBinding binding;
    /**
     * Indexed like the first seven entries of dayViews; toggleDay needs at least seven entries.
     */
    public char[] days;

    public RegularitySelectionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(attributeSet, "attrs");

        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "context");
        selectedTextColor = ThemeHelperKt.resolveThemeColor(context2, android.R.attr.textColorPrimary);

        // Moves forward to the next Monday, or stays on today if it is already Monday, in at most
        // six steps. Example: from a Wednesday it adds five days.
        LocalDate localDate = LocalDate.now();
        while (localDate.getDayOfWeek() != DayOfWeek.MONDAY) {
            localDate = localDate.plusDays(1);
        }

        List<String> arrayList = new ArrayList();
        int n = 0;
        while (n < 7) {
            // The seven consecutive dates from that Monday give short names in Monday-to-Sunday
            // order, matching the button order below.
            String string = localDate.plusDays(n).format(DateTimeFormatter.ofPattern("EEE", Locale.getDefault())).toString();
            arrayList.add(string);
            ++n;
        }

        dayNames = arrayList;
        buildLayout();
    }


    private void buildLayout() {
        setOrientation(LinearLayout.VERTICAL);
        binding = LayoutRegularitySelectionBinding.inflate(LayoutInflater.from(getContext()));
        LayoutRegularitySelectionBinding layoutRegularitySelectionBinding = binding;

        if (layoutRegularitySelectionBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            layoutRegularitySelectionBinding = null;
        }

        // Weekday buttons from Monday to Sunday, followed by the one-time option.
        MaterialTextView[] materialTextViews = new MaterialTextView[]{
                layoutRegularitySelectionBinding.monButton, layoutRegularitySelectionBinding.tueButton,
                layoutRegularitySelectionBinding.wedButton, layoutRegularitySelectionBinding.thuButton, layoutRegularitySelectionBinding.friButton,
                layoutRegularitySelectionBinding.satButton, layoutRegularitySelectionBinding.sunButton, layoutRegularitySelectionBinding.oneTimeButton
        };
        dayViews = CollectionsKt.listOf(materialTextViews);

        int n = 0;
        Iterator iterator = dayViews.iterator();

        while (iterator.hasNext()) {
            TextView textView = (TextView)iterator.next();
            // Guards against the int index overflowing past Integer.MAX_VALUE.
            if (n < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            TextView dayView = textView;
            // dayNames has seven entries, so the eighth (one-time) button gets null and keeps its
            // layout text.
            String string = CollectionsKt.getOrNull(dayNames, n);
            if (string != null) {
                dayView.setText(string);
            }

            // Copied into a local so that each click listener captures its own index.
            int index = n;
            dayView.setOnClickListener(v -> handleDayClick(this, dayView, index, v));
            ++n;
        }


        addView(layoutRegularitySelectionBinding.getRoot());
    }

    /**
     * With an index: deselects the one-time button, then flips that day's flag and the view's
     * selected state. Example: with days "1000000", clicking Tuesday (index 1) gives "1100000".
     */
    private void toggleDay(TextView textView, Integer n) {
        Unit unit = null;
        if (n != null) {
            n.intValue();
            setDaySelected(CollectionsKt.last(dayViews), false);

            char[] cArray = getDays();
            cArray[n.intValue()] = cArray[n.intValue()] == '1' ? '0' : '1';

            // Flips from the view's current state rather than from the flag, so the two agree only
            // if refreshSelection has synced them earlier.
            setDaySelected(textView, !textView.isSelected());
            unit = Unit.INSTANCE;
        }

        // No weekday given: switch to the one-time option and clear all days.
        if (unit == null) {
            String oneTimeReminder = "0000000";
            char[] cArray = oneTimeReminder.toCharArray();
            Intrinsics.checkNotNullExpressionValue(cArray, "this as java.lang.String).toCharArray()");
            setDays(cArray);

            // All views except the last, that is, the seven weekday buttons.
            List<? extends TextView> letRepeatDayViews = CollectionsKt.dropLast(dayViews, 1);

            Iterator <? extends TextView> iterator = letRepeatDayViews.iterator();
            while (iterator.hasNext()) {
                setDaySelected(iterator.next(), false);
            }

            setDaySelected(CollectionsKt.last(dayViews), true);
        }

        // The listener gets a new string built from the array, both after a day is toggled and
        // after one-time is chosen.
        if (dayListener != null) {
            String string = new String(getDays());
            dayListener.invoke(string);
        }
    }

    private void setDaySelected(TextView textView, boolean bl) {
        textView.setSelected(bl);
        // -1 is opaque white as an ARGB int.
        textView.setTextColor(bl ? -1 : selectedTextColor);
    }

    /**
     * An all-'0' array, or an empty one, selects only the one-time button. Otherwise each '1'
     * selects and each '0' deselects the button at the same index, and any other character leaves
     * that button unchanged; an eighth character would address the one-time button.
     */
    private void refreshSelection() {
        boolean bl = true;
        char[] cArray = getDays();

        int n = 0;
        int n2 = cArray.length;

        while (true) {
            if (n >= n2) break;
            char oneTimeReminder = cArray[n];
            boolean bl2 = oneTimeReminder == '0';
            if (!bl2) {
                bl = false;
                break;
            }
            ++n;
        }

        if (bl) {
            List<? extends TextView> letRepeatDayViews = CollectionsKt.dropLast(dayViews, 1);
            Iterator <?extends TextView> iterator = letRepeatDayViews.iterator();

            while (iterator.hasNext()) {
                TextView textView = iterator.next();
                setDaySelected(textView, false);
            }

            setDaySelected(CollectionsKt.last(dayViews), true);
        } else {
            setDaySelected(CollectionsKt.last(dayViews), false);

            n = 0;
            cArray = getDays();
            n2 = cArray.length;

            int i = 0;
            while (i < n2) {
                char c = cArray[i];
                int n3 = n + 1;
                if (c == '1') {
                    setDaySelected(dayViews.get(n), true);
                } else if (c == '0') {
                    setDaySelected(dayViews.get(n), false);
                }
                ++i;
                n = n3;
            }
        }
    }

    /**
     * Does not call the listener itself; the listener fires only on later clicks.
     */
    public final void setSchedule(String daysString, Function1<? super String, Unit> listener) {
        Intrinsics.checkNotNullParameter(daysString, "daysString");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // toCharArray returns a new array, so later toggles never touch daysString.
        char[] cArray = daysString.toCharArray();

        Intrinsics.checkNotNullExpressionValue(cArray, "this as java.lang.String).toCharArray()");
        setDays(cArray);
        this.dayListener = listener;
        refreshSelection();
    }

    public final char[] getDays() {
        char[] cArray = this.days;
        if (cArray != null) return cArray;
        Intrinsics.throwUninitializedPropertyAccessException("days");
        return null;
    }

    public final void setDays(char[] cArray) {
        Intrinsics.checkNotNullParameter(cArray, "<set-?>");
        this.days = cArray;
    }

    private static final void handleDayClick(RegularitySelectionView this$0, TextView textView, int index, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(textView, "$this_with");

        // Clicking the view whose index equals the last index of dayViews passes null, which selects the
        // one-time option.
        this$0.toggleDay(textView, CollectionsKt.getLastIndex(this$0.dayViews) == index ? null : index);
    }

}
