/*
 * Handles each new slider value. It stores the value as the alarm's vibration intensity, passes
 * the vibration object to the view model, and restarts the preview vibration so it runs with the
 * new intensity.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.util.VibratorHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applies vibration intensity changes to the model and restarts the preview vibration.
 */
final class IntensityChangeListener extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;

  IntensityChangeListener(Alarm alarm, AlarmFragment fragment) {
    super(1);
    this.alarm = alarm;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object o) {
    onIntensityChanged(((Number) o).intValue());
    return Unit.INSTANCE;
  }

  public final void onIntensityChanged(int intensity) {
    alarm.getVibration().setIntensity(intensity);
    AlarmFragment.accessGetViewModel(fragment).setVibration(alarm.getVibration());
    // Cancelling first stops any earlier preview before a new one starts with the updated alarm.
    VibratorHelper.INSTANCE.cancelVibration();
    VibratorHelper.INSTANCE.vibrateForAlarm(alarm, -1, false);
  }
}
