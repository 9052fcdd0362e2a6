/*
 * Click handler on the automatic-snooze duration row that opens a DurationSheet in the host
 * activity. The sheet is configured by a SnoozeDurationPickerBuilder that carries the alarm,
 * fragment and row, so the picked value can later be saved and written back to this same row.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mk.awake.data.models.Alarm;

import durationpicker.DurationSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

final class SnoozeDurationClick extends Lambda implements Function1 {
    final AlarmFragment fragment;
    final Alarm alarm;
    final ValueRowBinding row;

    SnoozeDurationClick(AlarmFragment fragment, Alarm alarm, ValueRowBinding row) {
        super(1);
        this.fragment = fragment;
        this.alarm = alarm;
        this.row = row;
    }

    @Override
    public Object invoke(Object obj) {
        onClick((TextView) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "it");
        DurationSheet durationSheet = new DurationSheet();
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // click that arrives after detachment fails here.
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        durationSheet.show(activity, null, new SnoozeDurationPickerBuilder(alarm, fragment, row));
    }
}
