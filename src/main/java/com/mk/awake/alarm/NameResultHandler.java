/*
 * Applies a name entered in the input sheet: it writes the name to the alarm, sends it to the view
 * model and shows it in the name row.
 */
package com.mk.awake.alarm;

import android.os.Bundle;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import de.ViewBindingsKt;

final class NameResultHandler extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;
   final ValueRowBinding row;

   NameResultHandler(Alarm alarm, AlarmFragment fragment, ValueRowBinding row) {
      super(1);
      this.alarm = alarm;
      this.fragment = fragment;
      this.row = row;
   }

   @Override
   public Object invoke(Object result) {
      this.onNameEntered((Bundle)result);
      return Unit.INSTANCE;
   }

   public final void onNameEntered(Bundle result) {
      Intrinsics.checkNotNullParameter(result, "it");
      String name = result.getString("0");
      // The bundle must hold a string under key "0"; if it is missing, checkNotNull throws before
      // the alarm or the view model is changed.
      Intrinsics.checkNotNull(name);
      this.alarm.setName(name);
      AlarmFragment.accessGetViewModel(this.fragment).rename(name);
      // The row is bound from the alarm after setName, so it shows the name the alarm now holds.
      ViewBindingsKt.bindValue$default(this.row, null, null, this.alarm.getName(), null, null, 27, null);
   }
}
