/*
 * Handles changes of the close-automatically switch by writing the new state into the alarm's
 * Automation object and handing that same object to the view model.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Automation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CloseAutoListener extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;

   CloseAutoListener(AlarmFragment fragment, Alarm alarm) {
      super(1);
      this.fragment = fragment;
      this.alarm = alarm;
   }

   @Override
   public Object invoke(Object checked) {
      // A null argument would throw NullPointerException when the Boolean is unboxed.
      this.onCloseAutoChanged((Boolean)checked);
      return Unit.INSTANCE;
   }

   public final void onCloseAutoChanged(boolean checked) {
      AlarmViewModel model = AlarmFragment.accessGetViewModel(this.fragment);
      Automation auto = this.alarm.getAuto();
      auto.setCloseAuto(checked);
      model.setAutomation(auto);
   }
}
