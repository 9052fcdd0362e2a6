/*
 * Handles a tap in the start-app action sheet. Position 0 clears the close app on both the
 * captured alarm and the view model, and position 1 opens the package picker from the dialog's
 * activity. Any other position does nothing. The alarm, fragment and dialog are captured at
 * construction and are used only when a tap arrives.
 */
package com.mk.awake.alarm;

import actionsheet.ActionItem;
import actionsheet.ActionSheetDialog;

import androidx.fragment.app.FragmentActivity;

import com.mk.awake.data.models.Alarm;
import com.mk.awake.package_picker.PackagePickerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmAppPicked extends Lambda implements Function2 {

	final Alarm alarm;
	final AlarmFragment fragment;
	final ActionSheetDialog dialog;

	AlarmAppPicked(Alarm alarm, AlarmFragment fragment, ActionSheetDialog dialog) {
		super(2);
		this.alarm = alarm;
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public Object invoke(Object o, Object o1) {
		onAppPickerOption(((Number) o).intValue(), (ActionItem) o1);
		return Unit.INSTANCE;
	}

	/**
	 * Positions follow the item order set in AlarmAppPicker: 0 is the none item and 1 is the
	 * change-app item.
	 */
	public final void onAppPickerOption(int position, ActionItem $noName_1) {
		Intrinsics.checkNotNullParameter($noName_1, "<anonymous parameter 1>");
		switch (position) {
			case 0:
				// Both the alarm object and the view model are cleared, so the two do not hold
				// different close apps afterwards.
				alarm.getAuto().setCloseApp(null);
				AlarmFragment.accessGetViewModel(fragment).setCloseApp(null);
				return;
			case 1:
				PackagePickerActivity.Companion launcher = PackagePickerActivity.Companion;
				FragmentActivity requireActivity = dialog.requireActivity();
				Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
				launcher.start(requireActivity);
				return;
			default:
				return;
		}
	}
}
