/*
 * Fills an action sheet with one grid item per vibration pattern and connects item clicks to
 * VibrationPatternSelected. Items are added in the order of VibrationPattern.values(), and that
 * order is what lets the click handler map a position back to a pattern.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;
import com.mk.awake.util.VibrationPattern;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import actionsheet.ActionSheetLayout;
import actionsheet.ActionItem;
import actionsheet.ActionSheetDialog;

import rows.ValueRowBinding;

final class VibrationPatternDialog extends Lambda implements Function1 {
   final Alarm alarm;
   final ValueRowBinding row;
   final AlarmFragment fragment;

   VibrationPatternDialog(Alarm alarm, ValueRowBinding row, AlarmFragment fragment) {
      super(1);
      this.alarm = alarm;
      this.row = row;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object sheet) {
      this.showPatternDialog((ActionSheetDialog)sheet);
      return Unit.INSTANCE;
   }

   public final void showPatternDialog(ActionSheetDialog sheet) {
      Intrinsics.checkNotNullParameter(sheet, "$this$show");
      sheet.setLayout(ActionSheetLayout.GRID_HORIZONTAL);
      sheet.setTitle(R.string.vibration_pattern);
      VibrationPattern[] patterns = VibrationPattern.values();
      int count = patterns.length;

      // Position i in the sheet matches values()[i]; adding, skipping or reordering items here
      // without the same change in the selection handler would select the wrong pattern.
      for(int index = 0; index < count; ++index) {
         VibrationPattern pattern = patterns[index];
         sheet.addItem(new ActionItem(pattern.getDrawableRes(), pattern.getNameRes()));
      }

      sheet.setOnItemClickListener(new VibrationPatternSelected(this.alarm, this.row, this.fragment));
   }
}
