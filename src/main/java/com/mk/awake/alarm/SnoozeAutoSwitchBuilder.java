/*
 * Fills the automatic-snooze switch row with a title, the snooze icon and a switch whose starting
 * state comes from the alarm's automation settings. Toggles go to a SnoozeAutoToggleListener built
 * with the same alarm and fragment, so it writes into the very Alarm this row was built from.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.SwitchRowBinding;

import de.ViewBindingsKt;

final class SnoozeAutoSwitchBuilder extends Lambda implements Function1 {
    final Alarm alarm;
    final AlarmFragment fragment;

    SnoozeAutoSwitchBuilder(Alarm alarm, AlarmFragment alarmFragment) {
        super(1);
        this.alarm = alarm;
        this.fragment = alarmFragment;
    }

    @Override
    public Object invoke(Object obj) {
        populate((SwitchRowBinding) obj);
        return Unit.INSTANCE;
    }

    public final void populate(SwitchRowBinding switchRowBinding) {
        Intrinsics.checkNotNullParameter(switchRowBinding, "$this$addSwitchView");
        ViewBindingsKt.bindTitle$default(switchRowBinding, R.string.snooze_automatic, null, 2, null);
        ViewBindingsKt.bindIcon$default(switchRowBinding, R.drawable.ic_snooze, null, 2, null);
        // getSnoozeAuto is read once, at bind time; after that the switch holds its own state.
        ViewBindingsKt.bindSwitch$default(switchRowBinding, alarm.getAuto().getSnoozeAuto(), null, false, new SnoozeAutoToggleListener(fragment, alarm), 6, null);
    }
}
