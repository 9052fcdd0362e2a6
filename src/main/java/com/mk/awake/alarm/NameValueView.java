/*
 * Sets up the alarm name row with its title, the current name as its value and a label icon. A
 * click listener on the value opens the rename dialog.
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

final class NameValueView extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;

   NameValueView(Alarm alarm, AlarmFragment fragment) {
      super(1);
      this.alarm = alarm;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object row) {
      this.addNameRow((ValueRowBinding)row);
      return Unit.INSTANCE;
   }

   public final void addNameRow(ValueRowBinding row) {
      Intrinsics.checkNotNullParameter(row, "$this$addValueView");
      ViewBindingsKt.bindTitle$default(row, R.string.alarm_name, null, 2, null);
      ViewBindingsKt.bindValue$default(row, null, null, this.alarm.getName(), null, null, 27, null);
      ViewBindingsKt.bindIcon$default(row, R.drawable.ic_label, null, 2, null);
      // The row itself goes to the launcher so that the result handler further down the chain can
      // rewrite this same row's value after a rename.
      ViewBindingsKt.setOnValueClickListener(row, new NameDialogLauncher(this.fragment, this.alarm, row));
   }
}
