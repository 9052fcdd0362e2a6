/*
 * Callback for the alarm-enable switch. AlarmEnabledSwitchBuilder hands it to bindSwitch, and each
 * boolean it gets is written onto the shared Alarm, then forwarded to the fragment's view model.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Handles toggling the alarm on/off and notifying the view model.
 */
final class AlarmEnabledListener extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;

  AlarmEnabledListener(Alarm alarm, AlarmFragment fragment) {
    super(1);
    this.alarm = alarm;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object o) {
    // Unboxes the Function1 argument as a Boolean; any other type fails the cast.
    onEnabledChanged(((Boolean) o).booleanValue());
    return Unit.INSTANCE;
  }

  public final void onEnabledChanged(boolean enabled) {
    alarm.setOn(enabled);
    AlarmViewModel viewModel = AlarmFragment.accessGetViewModel(fragment);
    viewModel.updateEnabled(enabled);
    // Runs after setOn, so startCountDown receives the alarm with its new on value.
    AlarmFragment.accessGetViewModel(fragment).startCountDown(alarm);
  }
}
