/*
 * Builds the switch row for the alarm sound's increase-or-decrease volume flag. It binds a title
 * and icon, seeds the switch from getIncrOrDecrVolume, and passes a FlagToggleListener built from
 * the fragment for later toggles.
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
 * Configures the switch that toggles gradual (increase/decrease) volume.
 */
final class IncreaseVolumeSwitchBuilder extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;

  IncreaseVolumeSwitchBuilder(Alarm alarm, AlarmFragment fragment) {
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
    Intrinsics.checkNotNullParameter(row, "$this$addSwitchView");
    ViewBindingsKt.bindTitle$default(row, R.string.increase_volume_over_time, null, 2, null);
    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_increase_volume, null, 2, null);
    // The listener receives only the fragment, not the alarm. The alarm is read here just once,
    // for the switch's starting state.
    ViewBindingsKt.bindSwitch$default(row, alarm.getSound().getIncrOrDecrVolume(), null, false, new FlagToggleListener(fragment),  6, null);
  }
}
