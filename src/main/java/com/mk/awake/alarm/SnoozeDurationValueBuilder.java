/*
 * Builds the automatic-snooze duration value row with a title, a duration icon, the stored time
 * formatted as minutes and seconds, and a click listener. The listener receives this same row
 * binding, so the picker's result can later overwrite the value text.
 */
package com.mk.awake.alarm;

import com.mk.awake.R;
import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rows.ValueRowBinding;

import de.ViewBindingsKt;

import app.theme.DateTimeUtils;

final class SnoozeDurationValueBuilder extends Lambda implements Function1 {
    final Alarm alarm;
    final AlarmFragment fragment;

    SnoozeDurationValueBuilder(Alarm alarm, AlarmFragment alarmFragment) {
        super(1);
        this.alarm = alarm;
        this.fragment = alarmFragment;
    }

    @Override
    public Object invoke(Object obj) {
        populate((ValueRowBinding) obj);
        return Unit.INSTANCE;
    }

    public final void populate(ValueRowBinding valueRowBinding) {
        Intrinsics.checkNotNullParameter(valueRowBinding, "$this$addValueView");
        ViewBindingsKt.bindTitle$default(valueRowBinding, R.string.snooze_automatic_duration, null, 2, null);
        ViewBindingsKt.bindIcon$default(valueRowBinding, R.drawable.ic_duration, null, 2, null);
        // getSnoozeAutoTime is in milliseconds, the same unit SnoozeDurationPickedListener formats
        // after a pick, so both paths render a given stored value the same way.
        ViewBindingsKt.bindValue$default(valueRowBinding, null, null, DateTimeUtils.formatMinutesSeconds(alarm.getAuto().getSnoozeAutoTime()), null, null, 27, null);
        // The row binding itself is handed to the click handler, and from there to the picker, so
        // the value text can be updated in place after a pick.
        ViewBindingsKt.setOnValueClickListener(valueRowBinding, new SnoozeDurationClick(fragment, alarm, valueRowBinding));
    }
}
