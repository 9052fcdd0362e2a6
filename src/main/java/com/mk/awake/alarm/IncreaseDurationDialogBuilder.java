/*
 * Prepares the duration sheet before it shows. It sets the title and the minutes-seconds format,
 * seeds the sheet with the alarm's stored IncrOrDecrTime, and installs IncreaseDurationListener to
 * receive the user's choice.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import durationpicker.DurationSheet;
import durationpicker.TimeFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

/**
 * Configures the duration picker sheet for the gradual volume increase/decrease duration.
 */
final class IncreaseDurationDialogBuilder extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;
  private final ValueRowBinding row;

  IncreaseDurationDialogBuilder(Alarm alarm, AlarmFragment fragment, ValueRowBinding row) {
    super(1);
    this.alarm = alarm;
    this.fragment = fragment;
    this.row = row;
  }

  @Override
  public Object invoke(Object o) {
    configure((DurationSheet) o);
    return Unit.INSTANCE;
  }



  public final void configure(DurationSheet sheet) {
    Intrinsics.checkNotNullParameter(sheet, "$this$show");
    // Uses the same title string as the duration row, so the sheet matches the row it edits.
    sheet.title(R.string.increase_volume_over_time_duration);
    sheet.setFormat(TimeFormat.M_SS);
    // The sheet works in seconds, the alarm stores milliseconds.
    sheet.setInitialDuration(alarm.getSound().getIncrOrDecrTime() / 1000);
    // The listener gets the fragment and row but not the alarm. It writes through the view model
    // and rewrites the row's text.
    sheet.setDurationListener(new IncreaseDurationListener(fragment, row));
  }
}
