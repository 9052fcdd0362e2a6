/*
 * Turns a repeat-mode choice from an action sheet into a date picker. Position 0 opens the picker
 * for a date range, and every other position opens it for single dates.
 */
package com.mk.awake.alarm;

import actionsheet.ActionItem;

import calendar.SelectionMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmRepeatModeSelected extends Lambda implements Function2 {

	final AlarmFragment fragment;

	AlarmRepeatModeSelected(AlarmFragment fragment) {
		super(2);
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o, Object o1) {
		onRepeatModeSelected(((Number) o).intValue(), (ActionItem) o1);
		return Unit.INSTANCE;
	}

	public final void onRepeatModeSelected(int position, ActionItem $noName_1) {
		Intrinsics.checkNotNullParameter($noName_1, "<anonymous parameter 1>");
		// For example, position 1 or 2 both yield SelectionMode.DATE; only 0 gives RANGE.
		AlarmFragment.accessShowDatePickerDialog(fragment,
				position == 0 ? SelectionMode.RANGE : SelectionMode.DATE);
	}
}
