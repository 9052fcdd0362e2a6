/*
 * Receives the picked duration in seconds, converts it to milliseconds, stores it through the
 * fragment's view model and rewrites the row's value text.
 */
package com.mk.awake.alarm;

import app.theme.DateTimeUtils;

import de.ViewBindingsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

/**
 * Updates the alarm configuration based on the selected increase/decrease duration.
 */
final class IncreaseDurationListener extends Lambda implements Function1 {

  private final AlarmFragment fragment;
  private final ValueRowBinding row;

  IncreaseDurationListener(AlarmFragment fragment, ValueRowBinding row) {
    super(1);
    this.fragment = fragment;
    this.row = row;
  }

  @Override
  public Object invoke(Object o) {
    onDurationSelected(((Number) o).longValue());
    return Unit.INSTANCE;
  }

  public final void onDurationSelected(long seconds) {
    // Reverses the seconds conversion made when the sheet was seeded. For example, 90 s becomes
    // 90000 ms, which is both stored and formatted for the row.
    long millis = seconds * 1000;
    AlarmFragment.accessGetViewModel(fragment).setIncrOrDecrTime(millis);
    ViewBindingsKt.bindValue$default(row, null, null, DateTimeUtils.formatMinutesSeconds(millis), null, null, 27, null);
  }
}
