/*
 * Switch callback for automatic snooze. It changes the shared Alarm in place, then hands the whole
 * automation object to the view model.
 */
package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SnoozeAutoToggleListener extends Lambda implements Function1 {
    final AlarmFragment fragment;
    final Alarm alarm;

    SnoozeAutoToggleListener(AlarmFragment fragment, Alarm alarm) {
        super(1);
        this.fragment = fragment;
        this.alarm = alarm;
    }

    @Override
    public Object invoke(Object obj) {
        onToggle(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    /**
     * Writes the switch state into the alarm's automation settings and saves them through the view
     * model.
     */
    public final void onToggle(boolean checked) {
        alarm.getAuto().setSnoozeAuto(checked);
        // The full automation object is sent rather than just the flag, so the view model receives
        // the new switch state together with the other automation fields as they currently stand.
        AlarmFragment.accessGetViewModel(fragment).setAutomation(alarm.getAuto());
    }
}
