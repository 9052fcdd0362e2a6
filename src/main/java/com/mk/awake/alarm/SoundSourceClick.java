/*
 * Click handler on the sound source row. It first stops any sound through the view model, then
 * sets the view model's errorMessage holder to the alarm's id.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SoundSourceClick extends Lambda implements Function1 {
    final AlarmFragment fragment;
    final Alarm alarm;

    SoundSourceClick(AlarmFragment fragment, Alarm alarm) {
        super(1);
        this.fragment = fragment;
        this.alarm = alarm;
    }

    @Override
    public Object invoke(Object obj) {
        onClick((TextView) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "it");
        // stopSound runs before the id is set, so playback is already stopped by the time the
        // value changes.
        AlarmFragment.accessGetViewModel(fragment).stopSound();
        AlarmFragment.accessGetViewModel(fragment).getErrorMessage().setValue(alarm.getId());
    }
}
