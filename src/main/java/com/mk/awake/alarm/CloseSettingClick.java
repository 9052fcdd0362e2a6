/*
 * Click handler that navigates to the alarm detail destination on its CLOSE page. It keeps only
 * the owning fragment, which supplies both the title passed as the action's first argument and the
 * navigation controller.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import com.mk.awake.util.AlarmSettingsPage;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CloseSettingClick extends Lambda implements Function1 {
    final AlarmFragment fragment;

    CloseSettingClick(AlarmFragment fragment) {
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
        // The first argument is whatever accessGetTitle returns for the fragment, paired with the
        // CLOSE page constant.
        AlarmFragmentDirections.ActionAlarmDetail action = AlarmFragmentDirections.actionAlarmDetail(AlarmFragment.accessGetTitle(fragment), AlarmSettingsPage.CLOSE);
        Intrinsics.checkNotNullExpressionValue(action, "actionAlarmDetail(alarmId, CLOSE)");
        // findNavController throws IllegalStateException if the fragment is not hosted inside a
        // NavHostFragment.
        NavHostFragment.findNavController(fragment).navigate(action);
    }
}
