/*
 * Builds the vibration on/off row. It binds a title and icon, seeds the switch from the on flag of
 * the alarm's vibration, and attaches a VibrationToggleListener holding the same fragment and
 * alarm. Toggles then update that alarm's Vibration and reach the view model.
 */
package com.mk.awake.alarm;

import de.ViewBindingsKt;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SwitchRowBinding;

/**
 * Configures the switch that enables vibration.
 */
final class VibrationSwitchBuilder extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;

  VibrationSwitchBuilder(Alarm alarm, AlarmFragment fragment) {
    super(1);
    this.alarm = alarm;
    this.fragment = fragment;
  }

  @Override
  public Object invoke(Object o) {
    configure((SwitchRowBinding) o);
    return Unit.INSTANCE;
  }


  public final void configure(SwitchRowBinding row) {
    // A null row throws here, before any binding is done.
    Intrinsics.checkNotNullParameter(row, "$this$addSwitchView");
    ViewBindingsKt.bindTitle$default(row, R.string.enable_vibration, null, 2, null);
    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_vibration, null, 2, null);
    ViewBindingsKt.bindSwitch$default(row, alarm.getVibration().getOn(), null, false, new VibrationToggleListener(fragment, alarm), 6, null);
  }
}
