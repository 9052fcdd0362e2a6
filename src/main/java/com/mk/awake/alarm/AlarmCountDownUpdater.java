/*
 * Forwards a countdown string to the fragment's updateCountDown through the fragment accessor. It
 * acts as a function reference whose receiver is the fragment given at construction.
 */
package com.mk.awake.alarm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AlarmCountDownUpdater extends FunctionReferenceImpl implements Function1 {

	AlarmCountDownUpdater(Object fragment) {
		super(1, fragment, AlarmFragment.class, "updateCountDown", "updateCountDown(Ljava/lang/String;)V",
				0);
	}

	@Override
	public Object invoke(Object o) {
		updateCountDown2((String) o);
		return Unit.INSTANCE;
	}

	public final void updateCountDown2(String str) {
		AlarmFragment.accessUpdateCountDown((AlarmFragment) receiver, str);
	}
}
