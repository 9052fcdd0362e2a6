/*
 * Fills in the duration picker for the close-automatically time, shown as minutes and seconds. The
 * picked value goes to a CloseDurationListener, which also refreshes the given row.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import java.util.concurrent.TimeUnit;

import durationpicker.DurationSheet;
import durationpicker.TimeFormat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

final class CloseDurationDialog extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;
   final ValueRowBinding row;

   CloseDurationDialog(Alarm alarm, AlarmFragment fragment, ValueRowBinding row) {
      super(1);
      this.alarm = alarm;
      this.fragment = fragment;
      this.row = row;
   }

   @Override
   public Object invoke(Object sheet) {
      this.showDurationDialog((DurationSheet)sheet);
      return Unit.INSTANCE;
   }

   public final void showDurationDialog(DurationSheet sheet) {
      Intrinsics.checkNotNullParameter(sheet, "$this$show");
      sheet.title(R.string.close_automatic_duration);
      sheet.setFormat(TimeFormat.M_SS);
      // The stored time is in milliseconds while the picker works in seconds, so it is divided by
      // 1000; for example, 90000 ms opens the picker at 90 s.
      sheet.setInitialDuration(this.alarm.getAuto().getCloseAutoTime() / 1000);
      // The allowed range is 10 to 1200 seconds (20 minutes × 60); toSeconds on SECONDS returns 10
      // unchanged.
      sheet.setMinDuration(TimeUnit.SECONDS.toSeconds(10L));
      sheet.setMaxDuration(TimeUnit.MINUTES.toSeconds(20L));
      sheet.setDurationListener(new CloseDurationListener(this.fragment, this.row));
   }
}
