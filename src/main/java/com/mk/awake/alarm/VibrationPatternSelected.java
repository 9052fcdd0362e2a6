/*
 * Applies the pattern picked in the vibration sheet. It maps the clicked position to a
 * VibrationPattern and shows the pattern's name in the row. It then stops any running vibration,
 * plays the new pattern, and saves the alarm's vibration settings through the view model.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.util.VibrationPattern;
import com.mk.awake.util.VibratorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import actionsheet.ActionItem;

import rows.ValueRowBinding;

import de.ViewBindingsKt;

final class VibrationPatternSelected extends Lambda implements Function2 {
   final Alarm alarm;
   final ValueRowBinding row;
   final AlarmFragment fragment;

   VibrationPatternSelected(Alarm alarm, ValueRowBinding row, AlarmFragment fragment) {
      super(2);
      this.alarm = alarm;
      this.row = row;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object index, Object option) {
      this.onPatternSelected(((Number)index).intValue(), (ActionItem)option);
      return Unit.INSTANCE;
   }

   public final void onPatternSelected(int index, ActionItem option) {
      Intrinsics.checkNotNullParameter(option, "<anonymous parameter 1>");
      // The index follows the order in which items were added, so values()[index] gives the
      // clicked pattern; an index outside values() throws ArrayIndexOutOfBoundsException.
      this.alarm.getVibration().setPattern(VibrationPattern.values()[index]);
      ViewBindingsKt.bindValue$default(this.row, null, this.alarm.getVibration().getPattern().getNameRes(), null, null, null, 29, null);
      // Cancelling first stops a preview from an earlier pick from overlapping the new one.
      VibratorHelper.INSTANCE.cancelVibration();
      // preview the newly chosen pattern
      VibratorHelper.INSTANCE.vibrateForAlarm(this.alarm, -1, false);
      AlarmFragment.accessGetViewModel(this.fragment).setVibration(this.alarm.getVibration());
   }
}
