/*
 * Click handler that navigates to the alarm detail destination on its VIBRATION page. The stored
 * fragment provides the title passed as the first action argument and the navigation controller.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import com.mk.awake.util.AlarmSettingsPage;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class VibrationDetailClick extends Lambda implements Function1 {
    final AlarmFragment fragment;

    VibrationDetailClick(AlarmFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        onClick((TextView) obj);
        return Unit.INSTANCE;
    }

    public final void onClick(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "it");
        // The title is read through the fragment's accessor each time the row is clicked.
        AlarmFragmentDirections.ActionAlarmDetail action = AlarmFragmentDirections.actionAlarmDetail(AlarmFragment.accessGetTitle(fragment), AlarmSettingsPage.VIBRATION);
        Intrinsics.checkNotNullExpressionValue(action, "actionAlarmDetail(alarmId, VIBRATION)");
        // findNavController throws IllegalStateException unless the fragment sits inside a
        // NavHostFragment.
        NavHostFragment.findNavController(fragment).navigate(action);
    }
}
