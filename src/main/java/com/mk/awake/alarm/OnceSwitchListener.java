/*
 * Handles the delete-afterwards switch by setting the alarm's once flag and passing the same
 * checked value to the view model's setEnabled.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OnceSwitchListener extends Lambda implements Function1 {
   final Alarm alarm;
   final AlarmFragment fragment;

   OnceSwitchListener(Alarm alarm, AlarmFragment fragment) {
      super(1);
      this.alarm = alarm;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object checked) {
      this.onOnceChanged((Boolean)checked);
      return Unit.INSTANCE;
   }

   public final void onOnceChanged(boolean checked) {
      // The alarm object is updated first, so later reads of getOnce on it match the switch.
      this.alarm.setOnce(checked);
      AlarmFragment.accessGetViewModel(this.fragment).setEnabled(checked);
   }
}
