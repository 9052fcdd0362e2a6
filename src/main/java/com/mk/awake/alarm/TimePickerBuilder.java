/*
 * Configures the IxlaNor receiver with a title from the alarm's name, a time from millis and the
 * 24-hour flag. Its listener is a TimePickedListener, which gets the same binding, flag, alarm and
 * fragment.
 */
package com.mk.awake.alarm;

import app.binding.FragmentAlarmBinding;

import com.mk.awake.data.models.Alarm;

import app.ixlanor.IxlaNor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class TimePickerBuilder extends Lambda implements Function1 {
    final Alarm alarm;
    final long millis;
    final boolean use24Hour;
    final FragmentAlarmBinding binding;
    final AlarmFragment fragment;

    TimePickerBuilder(Alarm alarm, long millis, boolean use24Hour, FragmentAlarmBinding fragmentAlarmBinding, AlarmFragment alarmFragment) {
        super(1);
        this.alarm = alarm;
        this.millis = millis;
        this.use24Hour = use24Hour;
        this.binding = fragmentAlarmBinding;
        this.fragment = alarmFragment;
    }

    @Override
    public Object invoke(Object obj) {
        populate((IxlaNor) obj);
        return Unit.INSTANCE;
    }

    public final void populate(IxlaNor ixlaNor) {
        Intrinsics.checkNotNullParameter(ixlaNor, "$this$show");
        String name = alarm.getName();
        // A null name becomes an empty string, so title always receives a non-null String.
        if (name == null) {
            name = "";
        }
        ixlaNor.title(name);
        ixlaNor.setTime(millis);
        ixlaNor.setUse24Hour(use24Hour);
        // The same use24Hour value reaches the listener, so the clock text it formats follows this
        // setting.
        ixlaNor.setListener(new TimePickedListener(binding, use24Hour, alarm, fragment));
    }
}
