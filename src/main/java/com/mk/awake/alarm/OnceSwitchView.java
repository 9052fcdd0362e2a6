/*
 * Builds the delete-afterwards switch row from the alarm's once flag and attaches an
 * OnceSwitchListener to it. It then registers the row with the fragment, so the fragment can reach
 * the switch later.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SwitchRowBinding;

import de.ViewBindingsKt;

final class OnceSwitchView extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;

   OnceSwitchView(Alarm alarm, AlarmFragment fragment) {
      super(1);
      this.alarm = alarm;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object row) {
      this.addOnceSwitch((SwitchRowBinding)row);
      return Unit.INSTANCE;
   }

   public final void addOnceSwitch(SwitchRowBinding row) {
      Intrinsics.checkNotNullParameter(row, "$this$addSwitchView");
      ViewBindingsKt.bindTitle$default(row, R.string.delete_afterwards, null, 2, null);
      ViewBindingsKt.bindIcon$default(row, R.drawable.ic_delete, null, 2, null);
      ViewBindingsKt.bindSwitch$default(row, this.alarm.getOnce(), null, false, new OnceSwitchListener(this.alarm, this.fragment), 6, null);
      // Registration comes after binding, so the fragment receives a row whose title, icon, state
      // and listener are already set.
      AlarmFragment.setDeleteAfterwardsSwitch(this.fragment, row);
   }
}
