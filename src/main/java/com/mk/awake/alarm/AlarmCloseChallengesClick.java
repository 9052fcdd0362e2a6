/*
 * Navigates from the alarm screen to the alarm detail page, opened on its close-challenges
 * section, when the bound row is clicked. The clicked TextView is only null-checked. The
 * destination is built from the fragment's title accessor and the CLOSE_CHALLENGES page constant,
 * then handed to the fragment's nav controller.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import com.mk.awake.util.AlarmSettingsPage;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmCloseChallengesClick extends Lambda implements Function1 {

	final AlarmFragment fragment;

	AlarmCloseChallengesClick(AlarmFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o) {
		openCloseChallenges((TextView) o);
		return Unit.INSTANCE;
	}

	public final void openCloseChallenges(TextView it) {
		Intrinsics.checkNotNullParameter(it, "it");
		AlarmFragmentDirections.ActionAlarmDetail action =
				AlarmFragmentDirections.actionAlarmDetail(AlarmFragment.accessGetTitle(fragment),
						AlarmSettingsPage.CLOSE_CHALLENGES);
		Intrinsics.checkNotNullExpressionValue(action, "actionAlarmDetail(alarmId, CLOSE_CHALLENGES)");
		NavHostFragment.findNavController(fragment).navigate(action);
	}
}
