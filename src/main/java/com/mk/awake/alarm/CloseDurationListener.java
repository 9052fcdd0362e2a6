/*
 * Receives a picked duration in seconds, converts it to milliseconds, stores it through the view
 * model and shows it formatted in the row.
 */
package com.mk.awake.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import app.theme.DateTimeUtils;

import de.ViewBindingsKt;

final class CloseDurationListener extends Lambda implements Function1 {
   final AlarmFragment fragment;
   final ValueRowBinding row;

   CloseDurationListener(AlarmFragment fragment, ValueRowBinding row) {
      super(1);
      this.fragment = fragment;
      this.row = row;
   }

   @Override
   public Object invoke(Object duration) {
      this.onDurationChanged(((Number)duration).longValue());
      return Unit.INSTANCE;
   }

   public final void onDurationChanged(long duration) {
      // seconds to milliseconds
      duration *= 1000;
      // For example, 90 seconds becomes 90000 ms. That same value is saved and also passed to
      // formatMinutesSeconds, so the row and the stored time always use one unit.
      AlarmFragment.accessGetViewModel(this.fragment).setCloseAutoTime(duration);
      ViewBindingsKt.bindValue$default(this.row, null, null, DateTimeUtils.formatMinutesSeconds(duration), null, null, 27, null);
   }
}
