/*
 * Configures a switch row for closing the alarm automatically: a title, an icon, the current state
 * taken from the alarm's automation, and a CloseAutoListener for later toggles.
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

final class CloseAutoSwitchView extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;

   CloseAutoSwitchView(Alarm alarm, AlarmFragment fragment) {
      super(1);
      this.alarm = alarm;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object row) {
      this.addCloseAutoSwitch((SwitchRowBinding)row);
      return Unit.INSTANCE;
   }

   public final void addCloseAutoSwitch(SwitchRowBinding row) {
      Intrinsics.checkNotNullParameter(row, "$this$addSwitchView");
      ViewBindingsKt.bindTitle$default(row, R.string.close_automatic, null, 2, null);
      ViewBindingsKt.bindIcon$default(row, R.drawable.ic_alarm_off, null, 2, null);
      // The switch starts in the alarm's current close-auto state. The listener gets the same
      // fragment and alarm, so its toggles edit the very Automation object read here.
      ViewBindingsKt.bindSwitch$default(row, this.alarm.getAuto().getCloseAuto(), null, false, new CloseAutoListener(this.fragment, this.alarm), 6, null);
   }
}
