/*
 * Receives the calendar dialog's selection and saves it through the view model. The start date
 * must be non-null. The second calendar is not null-checked and is passed to saveDates as it is.
 */
package com.mk.awake.alarm;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmDateSelected extends Lambda implements Function2 {

	final AlarmFragment fragment;

	AlarmDateSelected(AlarmFragment fragment) {
		super(2);
		this.fragment = fragment;
	}

	@Override
	public Object invoke(Object o, Object o1) {
		onDateSelected((Calendar) o, (Calendar) o1);
		return Unit.INSTANCE;
	}

	public final void onDateSelected(Calendar dateStart, Calendar calendar) {
		Intrinsics.checkNotNullParameter(dateStart, "dateStart");
		AlarmFragment.accessGetViewModel(fragment).saveDates(dateStart, calendar);
	}
}
