/*
 * Takes the repeat-days string the user chose and writes it onto the shared Alarm and the view
 * model. If the alarm then has at least one day, it turns off one-time mode and its
 * delete-afterwards switch.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.util.AlarmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SwitchRowBinding;

/**
 * Handles updating the alarm model once the user selects repeat days.
 */
final class DaysChangeListener extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;

  DaysChangeListener(Alarm alarm, AlarmFragment fragment) {
    super(1);
    this.alarm = alarm;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object o) {
    updateDays((String) o);
    return Unit.INSTANCE;
  }


  public final void updateDays(String newDays) {
    Intrinsics.checkNotNullParameter(newDays, "newDays");
    alarm.setDays(newDays);
    AlarmFragment.accessGetViewModel(fragment).setDays(alarm, newDays);
    // Runs after setDays, so hasAnyDay sees the new days. With no day selected, the once flag and
    // the switch stay as they were.
    if (AlarmKt.hasAnyDay(alarm)) {
      alarm.setOnce(false);
      SwitchRowBinding switchRowBinding = AlarmFragment.accessGetDeleteAfterwardsSwitch(fragment);
      if (switchRowBinding == null) {
        // Throws if the fragment has not yet set this switch binding, so the listener must fire
        // only after that row exists.
        Intrinsics.throwUninitializedPropertyAccessException("deleteAfterwardsSwitch");
        switchRowBinding = null;
      }
      switchRowBinding.switchView.setChecked(false);
      AlarmFragment.accessGetViewModel(fragment).setEnabled(false);
    }
  }
}
