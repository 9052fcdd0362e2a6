/*
 * Opens the vibration pattern action sheet over the host activity when the pattern row's value is
 * clicked. VibrationPatternDialog fills in the sheet's items and click handling.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import actionsheet.ActionSheetDialog;

import rows.ValueRowBinding;

final class VibrationPatternLauncher extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;
   final ValueRowBinding row;

   VibrationPatternLauncher(AlarmFragment fragment, Alarm alarm, ValueRowBinding row) {
      super(1);
      this.fragment = fragment;
      this.alarm = alarm;
      this.row = row;
   }

   @Override
   public Object invoke(Object view) {
      this.openPatternDialog((TextView)view);
      return Unit.INSTANCE;
   }

   public final void openPatternDialog(TextView view) {
      Intrinsics.checkNotNullParameter(view, "it");
      // A new sheet is made on each click. The alarm and the row go to the dialog setup, so a
      // chosen pattern can update the alarm and refresh this row; requireActivity throws if the
      // fragment is detached.
      ActionSheetDialog sheet = new ActionSheetDialog();
      FragmentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      sheet.show(activity, null, new VibrationPatternDialog(this.alarm, this.row, this.fragment));
   }
}
