/*
 * Passes a click on the bound TextView to the fragment's accessOpenCloseAppPicker, together with
 * the captured alarm and the clicked view. All further behaviour is left to the fragment.
 */
package com.mk.awake.alarm;

import android.widget.TextView;

import com.mk.awake.data.models.Alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class AlarmTimeClick extends Lambda implements Function1 {

	final AlarmFragment fragment;
	final Alarm alarm;

	AlarmTimeClick(AlarmFragment fragment, Alarm alarm) {
		super(1);
		this.fragment = fragment;
		this.alarm = alarm;
	}

	@Override
	public Object invoke(Object o) {
		onTimeClick((TextView) o);
		return Unit.INSTANCE;
	}

	public final void onTimeClick(TextView it) {
		Intrinsics.checkNotNullParameter(it, "it");
		AlarmFragment.accessOpenCloseAppPicker(fragment, alarm, it);
	}
}
