/*
 * Navigates to the alarm detail page, opened on its sound section, when the sound row is clicked.
 * The destination is built from the fragment's title accessor and the SOUND page constant. It
 * follows the same steps as the close-challenges click and differs only in the page.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import com.mk.awake.util.AlarmSettingsPage;

import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmSoundClick extends Lambda implements Function1 {

	final AlarmFragment fragment;

	AlarmSoundClick(AlarmFragment fragment) {
		super(1);
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o) {
		onSoundClick((TextView) o);
		return Unit.INSTANCE;
	}

	public final void onSoundClick(TextView it) {
		Intrinsics.checkNotNullParameter(it, "it");
		AlarmFragmentDirections.ActionAlarmDetail action =
				AlarmFragmentDirections.actionAlarmDetail(AlarmFragment.accessGetTitle(fragment),
						AlarmSettingsPage.SOUND);
		Intrinsics.checkNotNullExpressionValue(action, "actionAlarmDetail(alarmId, SOUND)");
		NavHostFragment.findNavController(fragment).navigate(action);
	}
}
