/*
 * Builds the alarm-enable switch row. configure binds the title and icon and seeds the switch from
 * the alarm's current on flag. It also gives the switch a new AlarmEnabledListener that holds the
 * same Alarm and fragment, so later toggles go back through that listener.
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
 * Configures the "Alarm enable" switch row.
 */
final class AlarmEnabledSwitchBuilder extends Lambda implements Function1 {

  private final Alarm alarm;
  private final AlarmFragment fragment;

  AlarmEnabledSwitchBuilder(Alarm alarm, AlarmFragment fragment) {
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
    // A null row throws here, before any binding happens.
    Intrinsics.checkNotNullParameter(row, "$this$addSwitchView");
    ViewBindingsKt.bindTitle$default(row, R.string.alarm_enable, null, 2, null);
    ViewBindingsKt.bindIcon$default(row, R.drawable.ic_alarm, null, 2, null);
    // The switch's starting state is read from the alarm once, when the row is built.
    ViewBindingsKt.bindSwitch$default(row, alarm.getOn(), null, false, new AlarmEnabledListener(alarm, fragment), 6, null);
  }
}
