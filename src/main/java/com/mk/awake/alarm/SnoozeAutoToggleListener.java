package com.mk.awake.alarm;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Switch listener for the automatic snooze row.
 */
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
     * Saves the alarm's automation settings through the view model. The switch state itself is not
     * passed on.
     */
    public final void onToggle(boolean checked) {
        AlarmFragment.getViewModelOf(fragment).saveAutomation(alarm.getAuto());
    }
}
