/*
 * Applies a vibration switch change by setting the on flag of the alarm's Vibration. It then
 * passes that Vibration to the view model's setVibration.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.data.models.Vibration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Persists vibration toggles when enabled/disabled from the switch.
 */
final class VibrationToggleListener extends Lambda implements Function1 {

  private final AlarmFragment fragment;
  private final Alarm alarm;

  VibrationToggleListener(AlarmFragment fragment, Alarm alarm) {
    super(1);
    this.fragment = fragment;
    this.alarm = alarm;
  }

  @Override
  public Object invoke(Object o) {
    onVibrationChanged(((Boolean) o).booleanValue());
    return Unit.INSTANCE;
  }


  public final void onVibrationChanged(boolean enabled) {
    AlarmViewModel viewModel = AlarmFragment.accessGetViewModel(fragment);
    Vibration vibration = alarm.getVibration();
    // The flag is set before setVibration, so the view model receives the vibration with its new
    // on value.
    vibration.setOn(enabled);
    viewModel.setVibration(vibration);
  }
}
