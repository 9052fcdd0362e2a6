/*
 * Builds the contents of the alarm-name input sheet: a title, one text field configured by
 * NameFieldSetup, and a NameResultHandler that applies the entered name.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.input.InputSheet;

import app.form.TextField;

import rows.ValueRowBinding;

final class NameDialogSetup extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;
   final ValueRowBinding row;

   NameDialogSetup(Alarm alarm, AlarmFragment fragment, ValueRowBinding row) {
      super(1);
      this.alarm = alarm;
      this.fragment = fragment;
      this.row = row;
   }

   @Override
   public Object invoke(Object sheet) {
      this.showNameDialog((InputSheet)sheet);
      return Unit.INSTANCE;
   }

   public final void showNameDialog(InputSheet sheet) {
      Intrinsics.checkNotNullParameter(sheet, "$this$show");
      sheet.title(R.string.alarm_name);
      // Each object passed on gets the same alarm. The result handler also gets the fragment and
      // the row, so it can save the name and refresh the row.
      sheet.addInput(new TextField(null, new NameFieldSetup(this.alarm)));
      sheet.setResultListener(new NameResultHandler(this.alarm, this.fragment, this.row));
   }
}
