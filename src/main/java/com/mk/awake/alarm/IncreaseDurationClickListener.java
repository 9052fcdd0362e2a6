/*
 * Reacts to a tap on the duration value row by opening a new DurationSheet over the fragment's
 * activity. The sheet is configured by IncreaseDurationDialogBuilder with the same alarm, fragment
 * and row, so the chosen value can later be written back to that row.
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

/**
 * Opens the duration picker dialog when the user taps the duration row.
 */
final class IncreaseDurationClickListener extends Lambda implements Function1 {

  private final AlarmFragment fragment;
  private final Alarm alarm;
  private final ValueRowBinding row;

  IncreaseDurationClickListener(AlarmFragment fragment, Alarm alarm, ValueRowBinding row) {
    super(1);
    this.fragment = fragment;
    this.alarm = alarm;
    this.row = row;
  }

  @Override
  public Object invoke(Object o) {
    onClick((TextView) o);
    return Unit.INSTANCE;
  }

  public final void onClick(TextView view) {
    Intrinsics.checkNotNullParameter(view, "it");
    DurationSheet sheet = new DurationSheet();
    // requireActivity throws IllegalStateException if the fragment is not attached, so a tap after
    // detachment fails here, before the sheet is shown.
    FragmentActivity activity = fragment.requireActivity();
    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    sheet.show(activity, null, new IncreaseDurationDialogBuilder(alarm, fragment, row));
  }
}
