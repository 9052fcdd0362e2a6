/*
 * Sets up the vibration pattern row with its title, a pattern icon, and the name of the alarm's
 * current pattern as its value. A click listener on the value opens the pattern picker.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import de.ViewBindingsKt;

final class VibrationValueView extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;

   VibrationValueView(Alarm alarm, AlarmFragment fragment) {
      super(1);
      this.alarm = alarm;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object row) {
      this.addPatternRow((ValueRowBinding)row);
      return Unit.INSTANCE;
   }

   public final void addPatternRow(ValueRowBinding row) {
      Intrinsics.checkNotNullParameter(row, "$this$addValueView");
      ViewBindingsKt.bindTitle$default(row, R.string.vibration_pattern, null, 2, null);
      ViewBindingsKt.bindIcon$default(row, R.drawable.ic_template_pattern, null, 2, null);
      // The value is bound by string resource id from the pattern, not as text, unlike the name
      // row.
      ViewBindingsKt.bindValue$default(row, null, this.alarm.getVibration().getPattern().getNameRes(), null, null, null, 29, null);
      // Passing the row along lets VibrationPatternSelected rebind this same row's value when a
      // new pattern is picked.
      ViewBindingsKt.setOnValueClickListener(row, new VibrationPatternLauncher(this.fragment, this.alarm, row));
   }
}
