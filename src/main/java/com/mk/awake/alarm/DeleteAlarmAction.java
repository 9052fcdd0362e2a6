/*
 * Runs as a no-argument callback tied to a premium prompt. It deletes the current alarm through
 * the view model, then pops the back stack using the prompt's navigation controller.
 */
package com.mk.awake.alarm;

import androidx.navigation.fragment.FragmentKt;

import prompt.PremiumPromptDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class DeleteAlarmAction extends Lambda implements Function0 {
   final PremiumPromptDialog prompt;
   final AlarmFragment fragment;

   DeleteAlarmAction(AlarmFragment fragment, PremiumPromptDialog prompt) {
      super(0);
      this.fragment = fragment;
      this.prompt = prompt;
   }

   public final void deleteAlarm() {
      // The alarm id comes from the fragment's title accessor; a null id throws before deleteAlarm
      // is reached, so nothing is deleted in that case.
      String alarmId = AlarmFragment.accessGetTitle(this.fragment);
      AlarmViewModel model = AlarmFragment.accessGetViewModel(this.fragment);
      Intrinsics.checkNotNullExpressionValue(alarmId, "alarmId");
      model.deleteAlarm(alarmId);
      FragmentKt.findNavController(this.prompt).popBackStack();
   }

   @Override
   public Object invoke() {
      this.deleteAlarm();
      return Unit.INSTANCE;
   }
}
