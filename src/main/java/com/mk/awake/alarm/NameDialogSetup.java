package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.input.g_2;

import app.form.e_2;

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
      this.showNameDialog((g_2)sheet);
      return Unit.INSTANCE;
   }

   /**
    * Builds the name dialog. NameFieldSetup configures the field, and NameResultHandler receives
    * the result using the same alarm, fragment and row.
    */
   public final void showNameDialog(g_2 sheet) {
      Intrinsics.checkNotNullParameter(sheet, "$this$show");
      sheet.T3(R.string.alarm_name);
      sheet.h4(new e_2(null, new NameFieldSetup(this.alarm), 1, null));
      sheet.b4(new NameResultHandler(this.alarm, this.fragment, this.row));
   }
}
