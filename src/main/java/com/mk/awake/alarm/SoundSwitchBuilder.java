/*
 * Fills the switch row that turns the alarm sound on or off, with a title, the sound icon and a
 * switch that starts from the alarm's current sound flag. Toggles go to SoundToggleListener, which
 * only informs the view model, so unlike the automatic-snooze switch, the Alarm object is not
 * changed on toggle.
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

final class SoundSwitchBuilder extends Lambda implements Function1 {
    final Alarm alarm;
    final AlarmFragment fragment;

    SoundSwitchBuilder(Alarm alarm, AlarmFragment alarmFragment) {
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
        ViewBindingsKt.bindTitle$default(switchRowBinding, R.string.enable_sound, null, 2, null);
        ViewBindingsKt.bindIcon$default(switchRowBinding, R.drawable.ic_sound, null, 2, null);
        // getOn is read once, when the row is bound.
        ViewBindingsKt.bindSwitch$default(switchRowBinding, alarm.getSound().getOn(), null, false, new SoundToggleListener(fragment), 6, null);
    }
}
