/*
 * Opens an input sheet over the host activity when the name row's value is clicked.
 * NameDialogSetup fills in the sheet's title, its field and its result handling.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.input.InputSheet;

import rows.ValueRowBinding;

final class NameDialogLauncher extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;
   final ValueRowBinding row;

   NameDialogLauncher(AlarmFragment fragment, Alarm alarm, ValueRowBinding row) {
      super(1);
      this.fragment = fragment;
      this.alarm = alarm;
      this.row = row;
   }

   @Override
   public Object invoke(Object view) {
      this.openNameDialog((TextView)view);
      return Unit.INSTANCE;
   }

   public final void openNameDialog(TextView view) {
      Intrinsics.checkNotNullParameter(view, "it");
      // A fresh sheet is built on each click and shown on the activity; the setup callback carries
      // the alarm, the fragment and the row, so the result can update the name, the view model and
      // the row.
      InputSheet sheet = new InputSheet();
      FragmentActivity activity = this.fragment.requireActivity();
      Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
      sheet.show(activity, null, new NameDialogSetup(this.alarm, this.fragment, this.row));
   }
}
