package com.mk.awake.alarm;

import android.widget.TextView;

import com.mk.awake.util.AlarmSettingsPage;

import j1.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Click handler for the snooze setting row. The clicked TextView is only null-checked.
 */
final class SnoozeSettingClick extends Lambda implements Function1 {
    final AlarmFragment fragment;

    SnoozeSettingClick(AlarmFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        onClick((TextView) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(TextView textView) {
        Intrinsics.f(textView, "it");
        // Opens the alarm detail screen on the SNOOZE page, keyed by the value
        // AlarmFragment.getTitle returns.
        AlarmFragmentDirections.ActionAlarmDetail action = AlarmFragmentDirections.actionAlarmDetail(AlarmFragment.getTitle(fragment), AlarmSettingsPage.SNOOZE);
        Intrinsics.e(action, "actionAlarmDetail(alarmId, SNOOZE)");
        d_2.a(fragment).O(action);
    }
}
