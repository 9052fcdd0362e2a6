/*
 * Builds the row that shows and edits the alarm's increase-or-decrease duration. It binds a title,
 * an icon and the current duration formatted from milliseconds. It also attaches
 * IncreaseDurationClickListener, so a tap on the value opens the picker chain that ends with
 * IncreaseDurationListener updating this same row.
 */
package com.mk.awake.alarm;

import app.theme.DateTimeUtils;

import de.ViewBindingsKt;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

/**
 * Configures the row showing the gradual volume duration.
 */
final class IncreaseDurationValueBuilder extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;

  IncreaseDurationValueBuilder(Alarm alarm, AlarmFragment fragment) {
    super(1);
    this.alarm = alarm;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object o) {
    configure((ValueRowBinding) o);
    return Unit.INSTANCE;
  }


  public final void configure(ValueRowBinding row) {
    Intrinsics.checkNotNullParameter(row, "$this$addValueView");
    ViewBindingsKt.bindTitle$default(row, R.string.increase_volume_over_time_duration, null, 2, null);
    // Formats the stored millisecond value directly; the seconds conversion happens only inside
    // the picker sheet.
    ViewBindingsKt.bindValue$default(row, null, null, DateTimeUtils.formatMinutesSeconds(alarm.getSound().getIncrOrDecrTime()), null, null, 27, null);
    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_duration, null, 2, null);
    // The row itself goes to the click listener, so the picked value can later rewrite this row's
    // text without rebuilding it.
    ViewBindingsKt.setOnValueClickListener(row, new IncreaseDurationClickListener(fragment, alarm, row));
  }
}
